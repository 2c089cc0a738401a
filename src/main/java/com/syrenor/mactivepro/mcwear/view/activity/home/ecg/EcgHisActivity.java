/*
 * Lists ECG records for a chosen day, week or month and lets the user step between periods. Each
 * tab or arrow click first updates mStartDate and mEndDate, either directly through
 * setWeekDateText or setMonthDateText or through the presenter's setWeekParm and setMonthParm. It
 * then passes that range with mSelType to mPresenter.getData. updateList replaces the adapter's
 * data with each result list. Tapping a record opens EcgReportActivity with the record's time and
 * value string.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.ecg;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.WatchAllData;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.mcwear.db.vo.EcgInfo;
import com.syrenor.mactivepro.mcwear.view.adapter.EcgAdapter;
import com.syrenor.mactivepro.mvp.presenter.EcgHisPresenter;
import com.syrenor.mactivepro.mvp.view.IEcgHisView;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.Date;
import java.util.List;

public class EcgHisActivity extends MvpBaseActivity<IEcgHisView, EcgHisPresenter> implements IEcgHisView {
    @BindView(R.id.btnMonth)
    Button btnMonth;
    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;

    /**
     * Every branch of onViewClicked switches on this value; only 1, 2 and 3 have code.
     */
    private int mSelType = 1;   // 1 日  2 周  3月
    private String mNowDate = Utils.date2String(new Date());    //记录当前时间
    /**
     * Day-mode forward navigation stops once the label equals the first 10 characters of this
     * value.
     */
    private String mCurrentDate = Utils.date2String(new Date());        //记录当前时间 不随点击其他tab变化
    private int mDay = 1;   //当前天数，默认是天
    /**
     * Two-element arrays, start then end, for the period containing today; the week and month tabs
     * always reset to these rather than to the period last browsed.
     */
    private String[] mMonthStartAndLastDay = DateUtil.getMonthStartDayAndEndDay(new Date());
    private String[] mWeekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(new Date());

    /**
     * setMonthDateText also overwrites this with the lastDay it receives.
     */
    private int mMaxDay = 7;//点击日按钮最大查询的天数
    private int mMonth = 12;//点击月按钮时的最大查询的月份
    private int mWeek = 7;//点击周按钮时的最大查询的周数
    private String mMinDayStartDate; //点击日按钮时的最早日期
    private String mMinWeekStartDate; //点击周时的最早日期
    private String mMinMonthStartDate; //点击月时，不超过一年
    /**
     * Month-mode back navigation stops when the label equals the first seven characters of this
     * value.
     */
    private String mMinMonth = DateUtil.getLastMonth(new Date(),12);//最小日期
    /**
     * Both are passed to every week-mode setWeekParm call and are filled in initDatas.
     */
    private String mMaxWeekDate = ""; //周时，最大日期
    private String mMinWeekDate = "";//周时，最小日期

    @BindView(R.id.btnDay)
    Button btnDay;
    @BindView(R.id.btnWeek)
    Button btnWeek;
    private EcgAdapter mAdapter;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_date)
    TextView tv_date;

    /**
     * These hold the range last set by setWeekDateText or setMonthDateText. Every getData call in
     * onViewClicked sends them as they stand, so each branch must update them before that call.
     */
    private String mStartDate;
    private String mEndDate;

    @OnClick({R.id.btnDay, R.id.btnWeek, R.id.btnMonth, R.id.fl_img_back, R.id.fl_img_next})
    public void onViewClicked(View view) {
        // Tabs reset the period and reload, and arrows shift it one step and reload; an early
        // return at a boundary skips the reload.
        switch (view.getId()) {
            case R.id.btnDay:
                setBtnColors(R.drawable.btn_query_ecg,R.drawable.btn_query_n,R.drawable.btn_query_n, R.color.colorWhite,R.color.colorTitle,R.color.colorTitle);
                mSelType = 1;
                // The day tab always returns to today, discarding any day reached with the arrows.
                mNowDate = mCurrentDate;
                // In day mode the start, end and label are the same single date.
                setWeekDateText(mCurrentDate, mCurrentDate, mCurrentDate);
                mPresenter.getData(mStartDate,mEndDate,mSelType);
                break;
            case R.id.btnWeek:
                setBtnColors(R.drawable.btn_query_n,R.drawable.btn_query_ecg,R.drawable.btn_query_n,R.color.colorTitle, R.color.colorWhite,R.color.colorTitle);
                mSelType = 2;
                mWeek = 7;
                // The week label is start, the str_to text, then end; the arrows later read its
                // first 10 characters back as the week start.
                setWeekDateText(mWeekStartAndLastDay[0], mWeekStartAndLastDay[1], mWeekStartAndLastDay[0] + this.getResources().getString(R.string.str_to) + mWeekStartAndLastDay[1]);
                mPresenter.getData(mStartDate,mEndDate,mSelType);
                break;
            case R.id.btnMonth:
                setBtnColors(R.drawable.btn_query_n,R.drawable.btn_query_n,R.drawable.btn_query_ecg, R.color.colorTitle,R.color.colorTitle,R.color.colorWhite);
                mSelType = 3;
                mMonth = 12;
                setMonthDateText(mMonthStartAndLastDay[0], mMonthStartAndLastDay[1], mMonthStartAndLastDay[0].substring(0, 7),Integer.valueOf(mEndDate.substring(8,10)));
                mPresenter.getData(mStartDate,mEndDate,mSelType);
                break;
            case R.id.fl_img_back:
                if (mSelType == 1) {
                    String date = tv_date.getText().toString();
                    // Each back click moves mNowDate one day earlier; this branch does no boundary
                    // check.
                    mNowDate = DateUtil.getBeforeIndexDateString(mNowDate, 1);
                    setWeekDateText(mNowDate, mNowDate, mNowDate);
                } else if (mSelType == 2) {
                    String currWeekDate = tv_date.getText().toString();
                    // This relies on the label beginning with a 10-character date, as written at
                    // the week tab; a shorter label would throw StringIndexOutOfBoundsException.
                    currWeekDate = currWeekDate.substring(0,10);
                    // A step of 7 goes back and -7 goes forward below. The presenter receives the
                    // max and min week bounds along with the step.
                    mPresenter.setWeekParm(currWeekDate,7, mMaxWeekDate,mMinWeekDate);

                } else if (mSelType == 3) {
                    String strMonth = tv_date.getText().toString();
                    // Compares the yyyy-MM label with the start of mMinMonth and returns before
                    // getData at the earliest month.
                    if(strMonth.equals(mMinMonth.substring(0,7))){
                        return;
                    }
                    // A month step of 1 moves back and -1 moves forward, matching the sign used
                    // for weeks.
                    mPresenter.setMonthParm(strMonth,1);

                }
                // Runs after each arrow branch with whatever range that branch left in mStartDate
                // and mEndDate.
                mPresenter.getData(mStartDate,mEndDate,mSelType);
                break;
            case R.id.fl_img_next:
                if (mSelType == 1) {
                    String date = tv_date.getText().toString();
                    // Forward day navigation stops once the label shows today's date, so the list
                    // never moves past today.
                    if (date.equals(mCurrentDate.substring(0, 10)) == true) {
                        return;
                    }
                    mNowDate = DateUtil.getAfterIndexDateString(mNowDate, 1);
                    mDay += 1;
                    setWeekDateText(mNowDate, mNowDate, mNowDate);
                } else if (mSelType == 2) {
                    String currWeekDate = tv_date.getText().toString();
                    currWeekDate = currWeekDate.substring(0,10);
                    mPresenter.setWeekParm(currWeekDate,-7, mMaxWeekDate,mMinWeekDate);

                } else if (mSelType == 3) {
                    String strMonth = tv_date.getText().toString();
                    // Forward month navigation stops at the month of mCurrentDate, which the
                    // day-mode arrows do not move.
                    if(strMonth.equals(mCurrentDate.substring(0,7))){
                        return;
                    }
                    mPresenter.setMonthParm(strMonth,-1);

                }
                mPresenter.getData(mStartDate,mEndDate,mSelType);
                break;
        }
    }

    @Override
    protected EcgHisPresenter createPresenter() {
        return new EcgHisPresenter();
    }

    @Override
    protected void initDatas() {
        tools_Bar.setLeftVisb(true);
        tools_Bar.setLeft(R.mipmap.back);
        tools_Bar.setTitle(getResources().getString(R.string.title_ecg_his));
        tools_Bar.setRightIsVisiable(View.GONE);

        // The bounds come from the fields above. mMaxDay 7 gives an offset of -7 days from today.
        // mWeek 7 gives -7 * 7 = -49 days from this week's start. mMonth 12 gives the first day of
        // the month at an offset of -12 months.
        mMinDayStartDate = DateUtil.getAfterIndexDateString(mCurrentDate, (0 - mMaxDay));
        mMinWeekStartDate =  DateUtil.getAfterIndexDateString(mWeekStartAndLastDay[0],(0 - mWeek * 7));
        mMinMonthStartDate = DateUtil.getBeginDayofMonth(mMonthStartAndLastDay[0],0-mMonth);
        // Week navigation is bounded by the end of the current week and that 49-day floor.
        mMaxWeekDate = mWeekStartAndLastDay[1];
        mMinWeekDate = mMinWeekStartDate;

        initView();
    }

    private void initView() {
        // A one-column grid acts as a plain vertical list, and canScrollVertically returning true
        // keeps normal scrolling.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });

        // Starts with null data; the list fills when updateList is called.
        mAdapter = new EcgAdapter(null);
        recyclerView.setAdapter(mAdapter);

        // Called after the adapter is attached, so any list delivered to updateList has an adapter
        // to go into.
        mPresenter.init(EcgHisActivity.this);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //点击Item 查看Ecg详情
            EcgInfo ecgInfo =   (EcgInfo) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            // EcgReportActivity reads KEY_DATE as whole seconds and KEY_ECG as comma-separated
            // values.
            bundle.putInt("KEY_DATE",ecgInfo.getTimeMill());
            bundle.putString("KEY_ECG", ecgInfo.getEcg());
            toTargetActivityFinish(EcgReportActivity.class,bundle);
        });
    }

    @Override
    public void updateList(List<EcgInfo> list) {
        // Replaces the adapter's data for the current period rather than appending to it.
        mAdapter.setNewData(list);
    }

    @Override
    public void setWeekDateText(String strStartDate, String strEndDate, String result) {
        // Serves day and week ranges alike; the next getData call reads these two fields.
        mStartDate = strStartDate;
        mEndDate = strEndDate;
        tv_date.setText(result);
    }

    @Override
    public void setMonthDateText(String strStartDate, String strEndDate, String result,int lastDay) {
        mStartDate = strStartDate;
        mEndDate = strEndDate;
        tv_date.setText(result);
        // Unlike setWeekDateText, this also replaces mMaxDay with the lastDay value.
        mMaxDay =  lastDay;
    }

    /**
     * 设置日周月按钮显示颜色
     * @param dayDrawableID
     * @param weekDrawableID
     * @param monthDrawableID
     * @param dayColorID
     * @param weekColorID
     * @param monthColorID
     */
    public void setBtnColors(int dayDrawableID,int weekDrawableID,int monthDrawableID,int dayColorID,int weekColorID,int monthColorID){
        // Callers pass the highlighted drawable and white text for the selected tab and the plain
        // style for the other two.
        btnDay.setBackgroundResource(dayDrawableID);
        btnDay.setTextColor(ContextCompat.getColor(this,dayColorID));
        btnWeek.setBackgroundResource(weekDrawableID);
        btnWeek.setTextColor(ContextCompat.getColor(this,weekColorID));
        btnMonth.setBackgroundResource(monthDrawableID);
        btnMonth.setTextColor(ContextCompat.getColor(this,monthColorID));
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_ecg_list;
    }

    @Override
    public void getMonthData(List<WatchAllData> list) {

    }
}
