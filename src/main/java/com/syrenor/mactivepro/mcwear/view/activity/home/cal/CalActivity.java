/*
 * Shows calorie totals as a bar chart plus a grid of values, in day, week or month mode. mSelType,
 * mStartDate and mEndDate together describe the current query. The mode buttons and the
 * CommonDateView back and next arrows update that state, and each then calls mPresenter.showData.
 * The presenter answers through updateEntry, which redraws the chart, and updateList, which
 * rebuilds the grid. Both callbacks read mSelType, so it must already hold the mode of the query
 * being answered.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.cal;

import android.content.Context;
import android.graphics.Matrix;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.StepDataVo;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.mcwear.view.adapter.KCalShowAdapter;
import com.syrenor.mactivepro.mcwear.view.chart.help.BarChartHelper;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;
import com.syrenor.mactivepro.mvp.presenter.CalPresenter;
import com.syrenor.mactivepro.mvp.view.ICalView;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.Date;
import java.util.List;

public class CalActivity extends MvpBaseActivity<ICalView, CalPresenter> implements ICalView {
    @BindView(R.id.bar_chart_cal)
    BarChart barChart;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.btnDay)
    Button btnDay;
    @BindView(R.id.btnWeek)
    Button btnWeek;
    @BindView(R.id.btnMonth)
    Button btnMonth;

    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;
    @BindView(R.id.cdate)
    CommonDateView commonDateView;

    private Context mContext;
    /**
     * Mode code: 1 is day, 2 is week and 3 is month. It is passed to the presenter and
     * BarChartHelper, and it picks the grid column count.
     */
    private int mSelType = 1;
    private String mNowDate = Utils.date2String(new Date());//当前日期
    /**
     * Formatted at construction; day mode always queries this single date as both start and end.
     */
    private String mCurrentDate = Utils.date2String(new Date());//当前日期
    private KCalShowAdapter mAdapter;
    private String mStartDate, mEndDate;

    private int mMaxDay = 7;

    protected void initView() {
        tools_Bar.setLeftVisb(true);
        tools_Bar.setLeft(R.mipmap.back);
        tools_Bar.setIvRightImage(R.mipmap.helprs);
        tools_Bar.setRightVisib(true);
        tools_Bar.setTitle(getResources().getString(R.string.title_calorie));
        tools_Bar.setOnRightClickListener(new CommonTopView.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                DialogUtil.showHealthTisDialog(getActivity(), R.layout.dialog_health_cal_tips);
            }
        });

        //汇鼎手表每次打开页面时获取分段数据
        if (ProtocolUtil.getInstance().isHuiDingWatch()) {//汇鼎厂商
            HuiDingSDKManage.getInstance().getSectionStep();
        }
        // Keeps the date view in day mode, matching the mSelType default of 1.
        commonDateView.setSelType(1);
        // The date view computes the new range itself. Both back and next only store that range
        // and re-query with the current mode, so backData and nextData do the same thing.
        commonDateView.setOnBackListener(new CommonDateView.OnBackListener() {
            @Override
            public void onBackClick(String startDate, String endDate) {
                mStartDate = startDate;
                mEndDate = endDate;
                backData();
            }
        });

        commonDateView.setOnNextClickListener(new CommonDateView.OnNextClickListener() {
            @Override
            public void onNextClick(String startDate, String endDate) {
                mStartDate = startDate;
                mEndDate = endDate;
                nextData();
            }
        });
    }

    /**
     * The first three arguments are drawable resource ids used as backgrounds. The last three are
     * color resource ids, resolved through ContextCompat. The selected button gets btn_query with
     * colorWhite, and the others get btn_query_n with colorTitle.
     */
    public void setBtnColors(int backDayColor,
                             int backWeekColor,
                             int backMonthColor,
                             int colorDay,
                             int colorWeek,
                             int colorMonth) {

        btnDay.setBackgroundResource(backDayColor);
        btnDay.setTextColor(ContextCompat.getColor(this, colorDay));

        btnWeek.setBackgroundResource(backWeekColor);
        btnWeek.setTextColor(ContextCompat.getColor(this, colorWeek));

        btnMonth.setBackgroundResource(backMonthColor);
        btnMonth.setTextColor(ContextCompat.getColor(this, colorMonth));
    }

    /**
     * 向后按钮
     */
    private void backData() {
        mPresenter.showData(mStartDate, mEndDate, mSelType);
    }

    /**
     * 向前按钮
     */
    private void nextData() {
        mPresenter.showData(mStartDate, mEndDate, mSelType);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_cal;
    }


    @OnClick({R.id.btnDay, R.id.btnMonth, R.id.btnWeek})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Day mode resets the range to mCurrentDate, so it ignores any date the arrows had
            // moved to.
            case R.id.btnDay://日
                setBtnColors(R.drawable.btn_query,
                        R.drawable.btn_query_n,
                        R.drawable.btn_query_n,
                        R.color.colorWhite,
                        R.color.colorTitle,
                        R.color.colorTitle);

                mSelType = 1;
                mStartDate = mCurrentDate;
                mEndDate = mCurrentDate;
                commonDateView.setSelType(1);
                break;
            case R.id.btnWeek://周
                setBtnColors(R.drawable.btn_query_n,
                        R.drawable.btn_query,
                        R.drawable.btn_query_n,
                        R.color.colorTitle,
                        R.color.colorWhite,
                        R.color.colorTitle);
                mSelType = 2;
                commonDateView.setSelType(2);
                // Start and end are read after setSelType, so they are taken once the date view
                // has been switched to the week mode.
                mStartDate = commonDateView.getStartDate();
                mEndDate = commonDateView.getEndDate();
                break;
            case R.id.btnMonth://月
                setBtnColors(R.drawable.btn_query_n,
                        R.drawable.btn_query_n,
                        R.drawable.btn_query,
                        R.color.colorTitle,
                        R.color.colorTitle,
                        R.color.colorWhite);

                mSelType = 3;
                commonDateView.setSelType(3);
                mStartDate = commonDateView.getStartDate();
                mEndDate = commonDateView.getEndDate();
                break;
        }

        // Runs after every handled click, including a click on the mode that is already selected,
        // so the chart and list are always reloaded.
        mPresenter.showData(mStartDate, mEndDate, mSelType);
    }

    @Override
    protected void initDatas() {
        mContext = this;
        mSelType = 1;
        mStartDate = mCurrentDate;
        mEndDate = mCurrentDate;

        initView();

        mPresenter.init(mContext);
        mPresenter.showData(mStartDate, mEndDate, mSelType);
    }

    @Override
    protected CalPresenter createPresenter() {
        return new CalPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //离开的时候关闭自动刷新
        SPUtils.getInstance().putBoolean("auto_refresh", false);
    }

    @Override
    public void updateEntry(List<BarEntry> entries, List<String> barDateList) {
        barChart.clear();

        //重置缩放
        barChart.setScaleMinima(1.0f, 1.0f);
        barChart.getViewPortHandler().refresh(new Matrix(), barChart, true);

        BarChartHelper.setBarChart(barChart, barDateList, entries, 10f, R.color.maincolor, R.layout.custom_marker_view, mSelType, "kcal");

    }

    @Override
    public void updateList(List<StepDataVo> list) {
        int spanSize = 1;
        if (mSelType == 1) {
            spanSize = 1;
        } else if (mSelType == 2 || mSelType == 3) {
            spanSize = 3;
        }

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanSize) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mAdapter = new KCalShowAdapter(list);
        recyclerView.setAdapter(mAdapter);
    }
}
