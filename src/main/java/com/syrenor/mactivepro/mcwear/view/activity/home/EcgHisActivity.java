/*
 * Lists stored ECG records for a day, week or month chosen by three buttons, with back and next
 * arrows that step the range. A button or arrow click restyles the buttons or moves the range,
 * stores the range in mStartDate and mEndDate through the view-interface setters, then calls
 * mPresenter.getData with those fields and mSelType; updateList puts results into the adapter. The
 * text in tv_date also serves as state, because the arrow handlers read it to find the current
 * day, week or month. Tapping a row opens EcgReportActivity with that record's timestamp and ECG
 * values and finishes this screen.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.basic.ui.activity.MvpBaseActivity;
import com.example.basic.widget.CommonTopView;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.db.vo.EcgInfo;
import com.syrenor.mactivepro.mcwear.view.adapter.EcgAdapter;
import com.syrenor.mactivepro.mvp.presenter.EcgHisPresenter;
import com.syrenor.mactivepro.mvp.view.IEcgHisView;
import com.syrenor.mactivepro.util.DateUtil;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EcgHisActivity extends MvpBaseActivity<IEcgHisView, EcgHisPresenter> implements IEcgHisView {


    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;
    @BindView(R.id.btnWeek)
    Button btnWeek;
    @BindView(R.id.btnMonth)
    Button btnMonth;
    @BindView(R.id.btnDay)
    Button btnDay;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    private EcgAdapter mAdapter;

    private int mSelType = 1;//选择类型 1.日 2.周 3.月
    /**
     * mNowDate is the day shown in day mode, moved by the arrows; mCurrentDate is today at
     * creation and bounds forward steps. The substring calls below need year at characters 0–3,
     * month at 5–6 and a day ending by character 10.
     */
    private String mNowDate = Utils.date2String(new Date());

    private String mCurrentDate = Utils.date2String(new Date());
    private String mStartDate;
    private String mEndDate;

    private int mDay = 1;

    private String mMinDayStartDate;

    /**
     * This week's start at index 0 and end at index 1, computed once when the activity is created.
     */
    private String[] mWeekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(new Date());
    private int mMaxDay = 7;
    private int mMonth = 12;
    private String mMinMonthStartDate;
    private int mWeek = 7;

    private String mMinWeekStartDate;

    /**
     * Twelve months back from creation; its first 7 characters are the earliest month the back
     * arrow reaches.
     */
    private String mMinMonth = DateUtil.getLastMonth(new Date(), mMonth);
    private String mMaxWeekDate = "";
    private String mMinWeekDate = "";

    @Override
    protected EcgHisPresenter createPresenter() {
        return new EcgHisPresenter();
    }

    @Override
    protected void initDatas() {
        tools_Bar.setLeftVisb(true);
        tools_Bar.setLeft(R.mipmap.back);
        tools_Bar.setTitle(getResources().getString(R.string.title_ecg_his));
        initView();
    }

    /**
     * 初始化列表
     */
    private void initView() {

        // A one-column grid that always allows vertical scrolling.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        // Starts with null data until updateList supplies a list.
        mAdapter = new EcgAdapter(null);
        recyclerView.setAdapter(mAdapter);



        // Called after the adapter is attached, so an updateList call made during init finds
        // mAdapter set.
        mPresenter.init();

        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            EcgInfo item = (EcgInfo) adapter.getData().get(position);

            Bundle b = new Bundle();

            // Uses the same KEY_DATE and KEY_ECG keys that EcgActivity sends, so EcgReportActivity
            // reads both sources alike.
            b.putInt("KEY_DATE", item.getTimeMill());
            b.putString("KEY_ECG", item.getEcg());
            toTargetActivityFinish(EcgReportActivity.class, b);

        });

    }

    @Override
    public void updateList(List<EcgInfo> data) {
            mAdapter.setNewData(data);
    }

    @Override
    public void setWeekDateText(String startDate, String endDate, String date) {
        // Used for day ranges as well as weeks; the label text is what the arrow handlers later
        // parse.
        mStartDate = startDate;
        mEndDate = endDate;
        tv_date.setText(date);
    }

    @Override
    public void setMonthDateText(String startDate, String endDate, String date, int endDay) {
        mStartDate = startDate;
        mEndDate = endDate;
        tv_date.setText(date);
        // mMaxDay becomes the month's last day, such as 30 for a 30-day month.
        mMaxDay = endDay;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_ecg_list;
    }

    @OnClick({R.id.btnDay, R.id.btnWeek, R.id.btnMonth, R.id.fl_img_back, R.id.fl_img_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnDay:
                btnDay.setBackgroundResource(R.drawable.btn_query_ecg);
                btnDay.setTextColor(getResources().getColor(R.color.colorWhite));
                btnWeek.setBackgroundResource(R.drawable.btn_query_n);
                btnWeek.setTextColor(getResources().getColor(R.color.colorTitle));
                btnMonth.setBackgroundResource(R.drawable.btn_query_n);
                btnMonth.setTextColor(getResources().getColor(R.color.colorTitle));
                mSelType = 1;
                mNowDate = mCurrentDate;
                // Day mode restarts at mCurrentDate with start, end and label all set to it.
                setWeekDateText(mCurrentDate, mCurrentDate, mCurrentDate);
                mPresenter.getData(mStartDate, mEndDate, mSelType);
                break;
            case R.id.btnWeek:
                btnDay.setBackgroundResource(R.drawable.btn_query_n);
                btnDay.setTextColor(getResources().getColor(R.color.colorTitle));
                btnWeek.setBackgroundResource(R.drawable.btn_query_ecg);
                btnWeek.setTextColor(getResources().getColor(R.color.colorWhite));
                btnMonth.setBackgroundResource(R.drawable.btn_query_n);
                btnMonth.setTextColor(getResources().getColor(R.color.colorTitle));
                mSelType = 2;
                mWeek = 7;
                // The label is start + str_to + end; the week arrows later take its first 10
                // characters as the week start.
                setWeekDateText(mWeekStartAndLastDay[0], mWeekStartAndLastDay[1], mWeekStartAndLastDay[0] + getResources().getString(R.string.str_to) + mWeekStartAndLastDay[1]);
                mPresenter.getData(mStartDate, mEndDate, mSelType);
                break;
            case R.id.btnMonth:
                btnDay.setBackgroundResource(R.drawable.btn_query_n);
                btnDay.setTextColor(getResources().getColor(R.color.colorTitle));
                btnWeek.setBackgroundResource(R.drawable.btn_query_n);
                btnWeek.setTextColor(getResources().getColor(R.color.colorTitle));
                btnMonth.setBackgroundResource(R.drawable.btn_query_ecg);
                btnMonth.setTextColor(getResources().getColor(R.color.colorWhite));
                mSelType = 3;
                mMonth = 12;
                // The range is the whole month of mCurrentDate, and mMaxDay is its last day.
                Calendar calendar = Calendar.getInstance();
                // The month index is lowered by 1 because Calendar months start at 0, and day 1 is
                // set so getActualMaximum returns that month's length, 28 to 31.
                calendar.set(Integer.valueOf(mCurrentDate.substring(0, 4)), Integer.valueOf(mCurrentDate.substring(5, 7)) - 1, 1);
                int monthEndDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                // The range is the first 8 characters + "01" through the last day padded to two
                // digits; Locale.US keeps the digits ASCII. The label is only the year and month,
                // which the month arrows compare against.
                setMonthDateText(mCurrentDate.substring(0, 8) + "01", mCurrentDate.substring(0, 8) + String.format(Locale.US, "%02d", monthEndDay), mCurrentDate.substring(0, 7), monthEndDay);
                mPresenter.getData(mStartDate, mEndDate, mSelType);
                break;
            case R.id.fl_img_back:

                if (mSelType == 1) {
                    // Day mode stops stepping back once the label equals mMinDayStartDate.
                    if (tv_date.getText().toString().equals(mMinDayStartDate)) {
                        return;
                    }
                    mNowDate = DateUtil.getBeforeIndexDateString(mNowDate, 1);
                    setWeekDateText(mNowDate, mNowDate, mNowDate);
                } else if (mSelType == 2) {
                    String date = tv_date.getText().toString();
                    // The first 10 characters of the label are the week start; back passes 7 and
                    // next passes -7, along with mMaxWeekDate and mMinWeekDate.
                    String substring = date.substring(0, 10);
                    mPresenter.setWeekParm(substring, 7, mMaxWeekDate, mMinWeekDate);
                } else if (mSelType == 3) {
                    String date = tv_date.getText().toString();
                    // Month mode stops at the month twelve back from creation.
                    if (date.equals(mMinMonth.substring(0, 7))) {
                        return;
                    }
                    // A positive step moves back and -1 moves forward, matching the week calls'
                    // sign.
                    mPresenter.setMonthParm( date,1);
                }
                // Runs after any branch that did not return, with whatever mStartDate and mEndDate
                // hold at this point.
                mPresenter.getData(mStartDate, mEndDate, mSelType);

                break;
            case R.id.fl_img_next:

                if (mSelType == 1) {
                    // Day mode cannot step past mCurrentDate's date.
                    if (tv_date.getText().toString().equals(mCurrentDate.substring(0, 10))) {
                        return;
                    }
                    mNowDate = DateUtil.getAfterIndexDateString(mNowDate, 1);
                    mDay++;
                    setWeekDateText(mNowDate, mNowDate, mNowDate);
                } else if (mSelType == 2) {
                    String date = tv_date.getText().toString();
                    String substring = date.substring(0, 10);
                    mPresenter.setWeekParm(substring, -7, mMaxWeekDate, mMinWeekDate);
                } else if (mSelType == 3) {
                    String date = tv_date.getText().toString();
                    // The forward limit in month mode is mCurrentDate's month.
                    if (date.equals(mCurrentDate.substring(0, 7))) {
                        return;
                    }
                    mPresenter.setMonthParm( date,-1);
                }

                mPresenter.getData(mStartDate, mEndDate, mSelType);

                break;
            default:
                break;
        }
    }
}
