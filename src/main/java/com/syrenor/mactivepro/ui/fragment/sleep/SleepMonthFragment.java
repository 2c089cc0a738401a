/*
 * Shows one month of sleep data: a stacked bar chart, a pie chart with a score and rating for the
 * average night, and four rated rows that compare monthly averages with reference ranges.
 * initDatas puts the date view in month mode, wires the date arrows and the chart and list
 * listeners, then calls initData. initData clears old state, builds axis labels from the end date
 * and asks SleepPresenter for the range. setValues redraws the bars and fills the pie, score and
 * rows only when the month holds any sleep. The lists and averages are fields shared by these
 * steps and are reset on every reload.
 */
package com.syrenor.mactivepro.ui.fragment.sleep;

import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.SleepExplain;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.ui.fragment.MvpBaseFragment;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.mcwear.view.activity.home.sleep.SleepDataActivity;
import com.syrenor.mactivepro.mcwear.view.adapter.SleepExplainAdapter;
import com.syrenor.mactivepro.mcwear.view.chart.help.SleepBarChartHelper;
import com.syrenor.mactivepro.mcwear.view.chart.help.SleepPieChartHelper;
import com.syrenor.mactivepro.mcwear.view.chart.ui.CustomBarChat;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;
import com.syrenor.mactivepro.mcwear.vo.SleepAnalyseVo;
import com.syrenor.mactivepro.mvp.presenter.SleepPresenter;
import com.syrenor.mactivepro.mvp.view.ISleepView;
import com.syrenor.mactivepro.util.dp.Utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SleepMonthFragment extends MvpBaseFragment<ISleepView, SleepPresenter> implements ISleepView {

    /**
     * Pie labels in the order deep, light, awake, which matches the order of the entries in
     * intPieData. They are resolved once, when the class is first loaded, so BaseApplication's
     * context must already exist by then.
     */
    private static String[] parties = new String[]{BaseApplication.getContext().getResources().getString(R.string.deep_sleep),
            BaseApplication.getContext().getResources().getString(R.string.shallow_sleep),
            BaseApplication.getContext().getResources().getString(R.string.awake)};
    /**
     * 日期
     */
    @BindView(R.id.cd_date)
    CommonDateView commonDateView;

    /**
     * 柱形图
     */
    @BindView(R.id.bar_chart_sleep)
    CustomBarChat mBarChart;

    /**
     * X-axis labels from DateUtil.getDaylist. They are indexed directly by an entry's x value, and
     * each label must contain '#' because the selection listener shows only the part after it.
     */
    private List<String> xAxisValues = new ArrayList<>();
    /**
     * Bar entries from the presenter. setValues swaps in the presenter's list instead of filling
     * this one, so clearData empties whichever list was handed over last. The entry for x sits at
     * index x - 1.
     */
    private List<BarEntry> mYAxisValues = new ArrayList<>();
    private String mStartDate;
    private String mEndDate;
    /**
     * Day of month of the end date; it is used as the label count and is also passed to the
     * presenter.
     */
    private int mMaxDay;
    private List<PieEntry> mEntryList = new ArrayList<>();

    /**
     * 1:日,2:周,3:月
     */
    private int mSelType = 3;

    @BindView(R.id.tv_heart_time)
    TextView tvStepTime;
    @BindView(R.id.tv_step_num)
    TextView tvStepNum;
    @BindView(R.id.tv_sleep_score)
    TextView tvSleepScore;
    @BindView(R.id.rb_sleep_score)
    RatingBar rbSleepScore;
    @BindView(R.id.tv_sleep_explain)
    TextView tvSleepExplain;

    /**
     * 饼状图-----------------------
     */
    @BindView(R.id.tv_deep_time)
    TextView tvDeepTime;
    @BindView(R.id.tv_shallow_time)
    TextView tvShallowTime;
    @BindView(R.id.tv_awake_time)
    TextView tvAwakeTime;
    @BindView(R.id.pie_chart)
    PieChart mPieChart;

    @BindView(R.id.rv_sleep_explain)
    RecyclerView rvSleepExplain;
    private SleepExplainAdapter sleepExplainAdapter;
    /**
     * Backing list shared with sleepExplainAdapter. Row order (average time, deep, light, awake)
     * fixes the position that a click sends as sleepType.
     */
    private List<SleepExplain> mSleepExplainList = new ArrayList<>();
    @BindView(R.id.ll_down_sleep)
    LinearLayout llDownSleep;

    /**
     * 数据
     */
    private int mAvgSleepTime;
    private int mAvgDeepSleepTime = 0;
    private int mAvgLightSleepTime = 0;
    private int mAvgWakeSleepTime = 0;
    /**
     * Total minutes from setValues and the denominator of all three ratios in initRvData. It is
     * stored only when above zero, so those divisions never see zero.
     */
    private int totalDuration;

    @Override
    protected void initDatas() {
        this.commonDateView.setSelType(mSelType);
        this.mStartDate = commonDateView.getStartDate();
        this.mEndDate = commonDateView.getEndDate();
        initView();
        initData();
        // initData above has already sent the first data request by the time the presenter's init
        // runs.
        mPresenter.init();
    }

    private void initView() {
        // Back and next behave alike: they store the range chosen by the date view and reload it.
        commonDateView.setOnBackListener((String startDate, String endDate) -> {
            mStartDate = startDate;
            mEndDate = endDate;
            initData();
        });

        commonDateView.setOnNextClickListener((String startDate, String endDate) -> {
            mStartDate = startDate;
            mEndDate = endDate;
            initData();
        });

        //设置柱形图的值选中监听
        mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // For a selected x of 5 this reads label 5 but bar entry 4, because the two lists
                // are offset by one.
                tvStepTime.setText(xAxisValues.get((int) e.getX()).split("#")[1]);
                BarEntry barEntry = mYAxisValues.get((int) e.getX() - 1);
                float[] yVals = barEntry.getYVals();
                // Only the first two stacked values are summed, whether the entry has two or
                // three; {300, 150} gives 450 minutes, shown as 7 h 30 min. Any other length
                // leaves tvStepNum unchanged.
                int i = 0;
                if (yVals.length == 2) {
                    i = (int) (yVals[0] + yVals[1]);
                    tvStepNum.setText(Utils.getSleepUnitString(i / 60, SleepMonthFragment.this.getString(R.string.snapshot_h), i % 60, SleepMonthFragment.this.getString(R.string.str_minute)));
                } else if (yVals.length == 3) {
                    i = (int) (yVals[0] + yVals[1]);
                    tvStepNum.setText(Utils.getSleepUnitString(i / 60, SleepMonthFragment.this.getString(R.string.snapshot_h), i % 60, SleepMonthFragment.this.getString(R.string.str_minute)));
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
        initRecycleView();
    }

    private void initRecycleView() {
        sleepExplainAdapter = new SleepExplainAdapter(mSleepExplainList);
        rvSleepExplain.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvSleepExplain.setAdapter(sleepExplainAdapter);
        sleepExplainAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the row container open details. The row is passed as a
                // Serializable, so SleepExplain must implement it or the cast throws.
                if (view.getId() == R.id.ll_sleep_data_item) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("sleepType", position);
                    bundle.putSerializable("sleepData", (Serializable) sleepExplainAdapter.getData().get(position));
                    //进入详细的睡眠
                    toTargetActivity(SleepDataActivity.class, bundle);
                }
            }
        });
    }


    private void initData() {
        // Clearing first keeps rows from being appended twice across reloads. The three phase
        // averages reset, but mAvgSleepTime and totalDuration keep their last values until
        // setValues replaces them.
        clearData();

        // Takes characters 8 and 9 of a yyyy-MM-dd end date, so an end date ending in -30 gives 30
        // labels; a shorter string throws.
        this.mMaxDay = Integer.valueOf(mEndDate.substring(8, 10));
        xAxisValues = DateUtil.getDaylist(mMaxDay, mStartDate);

        mPresenter.getData(mStartDate, mEndDate, mSelType, mMaxDay);
    }

    private void clearData() {
        xAxisValues.clear();
        mYAxisValues.clear();
        mSleepExplainList.clear();
        mAvgDeepSleepTime = 0;
        mAvgLightSleepTime = 0;
        mAvgWakeSleepTime = 0;
    }


    /**
     * The parameters shadow the fields of the same names. hour_sleep holds minutes of deep plus
     * light sleep and leaves out awake time. With none, only the pie is hidden, and the score,
     * rating and text keep their previous values.
     */
    private void intPieData(int mAvgDeepSleepTime, int mAvgLightSleepTime, int mAvgWakeSleepTime) {
        mEntryList.clear();
        //饼状图
        int hour_sleep = mAvgDeepSleepTime + mAvgLightSleepTime;
        if (hour_sleep > 0) {
            int sleepScore = sleepScore2(mAvgDeepSleepTime, mAvgLightSleepTime);
            tvSleepScore.setText(Utils.getUnitString(String.valueOf(sleepScore), getString(R.string.str_sleep_score)));
            // Dividing by 20 to two places puts the score on the rating, so 81 gives 4.05.
            rbSleepScore.setRating(new BigDecimal(sleepScore).divide(new BigDecimal(20), 2, BigDecimal.ROUND_HALF_UP).floatValue());
            String explain = String.format(getString(R.string.str_sleep_month_duration_analysis), (hour_sleep / 60) + getString(R.string.snapshot_h) + (hour_sleep % 60) + getString(R.string.str_minute));
            tvSleepExplain.setText(explain);
            mPieChart.setVisibility(View.VISIBLE);
            // Each label carries a fixed "0%" suffix; the helper receives the raw minutes as
            // values.
            mEntryList.add(new PieEntry(mAvgDeepSleepTime, parties[0] + "0%"));
            mEntryList.add(new PieEntry(mAvgLightSleepTime, parties[1] + "0%"));
            mEntryList.add(new PieEntry(mAvgWakeSleepTime, parties[2] + "0%"));
            SleepPieChartHelper.setPieChart(mPieChart, getContext(), mEntryList, getString(R.string.str_sleep_ratio)); //设置数据
            tvDeepTime.setText((mAvgDeepSleepTime / 60) + getString(R.string.snapshot_h) + (mAvgDeepSleepTime % 60) + getString(R.string.str_minute));
            tvShallowTime.setText((mAvgLightSleepTime / 60) + getString(R.string.snapshot_h) + (mAvgLightSleepTime % 60) + getString(R.string.str_minute));
            tvAwakeTime.setText((mAvgWakeSleepTime / 60) + getString(R.string.snapshot_h) + (mAvgWakeSleepTime % 60) + getString(R.string.str_minute));
        } else {
            mPieChart.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化底部数据
     */
    private void initRvData() {
        // 平均睡眠时间
        SleepExplain averageSleepTimeData = new SleepExplain();
        averageSleepTimeData.setSleepData(mAvgSleepTime);
        averageSleepTimeData.setData(getString(R.string.str_average_night_sleep)
                + mAvgSleepTime / 60 + getString(R.string.snapshot_h) + mAvgSleepTime % 60 + getString(R.string.str_minute));
        averageSleepTimeData.setReference(getString(R.string.str_reference_value_6_10_hours));

        // Status codes are 0 below the range, 1 within it and 2 above it. 360 and 600 minutes are
        // the 6 and 10 hour bounds, so 420 gives 1.
        if (mAvgSleepTime > 600) {
            averageSleepTimeData.setStatus(2);
        } else if (mAvgSleepTime < 360) {
            averageSleepTimeData.setStatus(0);
        } else {
            averageSleepTimeData.setStatus(1);
        }
        mSleepExplainList.add(averageSleepTimeData);

        // 平均深睡比例
        SleepExplain averageDeepSleepRatioData = new SleepExplain();

        // Percent rounded half up to a whole number. For 90 deep minutes of 480 total this is
        // 18.75, so 19. Multiplying by 100 before dividing keeps that precision.
        int ratio2 = new BigDecimal(mAvgDeepSleepTime * 100).divide(new BigDecimal(totalDuration), 0, BigDecimal.ROUND_HALF_UP).intValue();
        averageDeepSleepRatioData.setSleepData(ratio2);
        averageDeepSleepRatioData.setData(getString(R.string.str_average_deep_sleep_ratio) + ratio2 + "%");
        averageDeepSleepRatioData.setReference(getString(R.string.str_reference_value_20_60));

        // For example, 19 is below 20 and gives status 0, while 61 gives 2.
        if (ratio2 > 60) {
            averageDeepSleepRatioData.setStatus(2);
        } else if (ratio2 < 20) {
            averageDeepSleepRatioData.setStatus(0);
        } else {
            averageDeepSleepRatioData.setStatus(1);
        }
        mSleepExplainList.add(averageDeepSleepRatioData);

        // 平均浅睡比例
        SleepExplain averageShallowSleepRatioData = new SleepExplain();
        int ratio3 = new BigDecimal(mAvgLightSleepTime * 100).divide(new BigDecimal(totalDuration), 0, BigDecimal.ROUND_HALF_UP).intValue();
        averageShallowSleepRatioData.setSleepData(ratio3);
        averageShallowSleepRatioData.setData(getString(R.string.str_average_light_sleep_ratio) + ratio3 + "%");
        averageShallowSleepRatioData.setReference(getString(R.string.str_reference_value_less_50));
        // Light sleep has only two states: under 55 percent is 1, and anything else is 2.
        if (ratio3 < 55) {
            averageShallowSleepRatioData.setStatus(1);
        } else {
            averageShallowSleepRatioData.setStatus(2);
        }
        mSleepExplainList.add(averageShallowSleepRatioData);

        // 平均清醒比例
        SleepExplain averageSobriety = new SleepExplain();
        int ratio4 = new BigDecimal(mAvgWakeSleepTime * 100).divide(new BigDecimal(totalDuration), 0, BigDecimal.ROUND_HALF_UP).intValue();
        averageSobriety.setSleepData(ratio4);
        averageSobriety.setData(getString(R.string.str_average_sober_sleep_ratio) + ratio4 + "%");
        averageSobriety.setReference(getString(R.string.str_reference_value_less_10));
        // Awake time uses the same two-state rule with 10 percent as the bound.
        if (ratio4 < 10) {
            averageSobriety.setStatus(1);
        } else {
            averageSobriety.setStatus(2);
        }
        mSleepExplainList.add(averageSobriety);
        // A single notify after all four rows are added redraws the adapter from the shared list.
        sleepExplainAdapter.notifyDataSetChanged();
    }

    /**
     * Converts deep plus light minutes to hours rounded to one decimal, then scores them along a
     * piecewise line: 50 to 65 for 1 to 4.5 h, up to 70 at 6.5 h, up to 85 at 8.5 h, then 5 points
     * per extra hour. Under 1 h, or on an exception, it returns 0.
     */
    public int sleepScore2(int deep_sleep, int shallow_sleep) {
        int sleep = 0;
        try {
            double hour_sleep = new BigDecimal(deep_sleep + shallow_sleep).divide(new BigDecimal(60), 1, BigDecimal.ROUND_HALF_UP).doubleValue();
            System.out.println("hour_sleep:" + hour_sleep);
            if (hour_sleep >= 1 && hour_sleep <= 4.5) {
                // The slope 15/3.5 is rounded to 4.3, and the (int) cast truncates before 50 is
                // added. At 4.5 h the product is 15.05, rounded to 15.1 and truncated to 15,
                // giving 65.
                sleep = (int) new BigDecimal(15).divide(new BigDecimal(String.valueOf(3.5)), 1, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(String.valueOf(hour_sleep - 1))).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + 50;
            } else if (hour_sleep > 4.5 && hour_sleep <= 6.5) {
                sleep = (int) new BigDecimal(5).divide(new BigDecimal(2), 1, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(String.valueOf(hour_sleep - 4.5))).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + 65;
            } else if (hour_sleep > 6.5 && hour_sleep <= 8.5) {
                // 480 minutes is 8.0 h: 7.5 × 1.5 = 11.25, rounded to 11.3 and truncated to 11,
                // giving 81.
                sleep = (int) new BigDecimal(15).divide(new BigDecimal(2), 1, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(String.valueOf(hour_sleep - 6.5))).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + 70;
            } else if (hour_sleep > 8.5) {
                sleep = (int) new BigDecimal(10).divide(new BigDecimal(2), 1, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(String.valueOf(hour_sleep - 8.5))).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + 85;
            }

            // Only scores reaching 100 are reset to 95. 11.5 h gives 100 and becomes 95, while
            // 11.3 h gives 99 and stays 99.
            if (sleep >= 100)
                sleep = 95;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sleep;
    }

    @Override
    public void updateList(List<SleepAnalyseVo> sleepResults) {

    }

    @Override
    protected SleepPresenter createPresenter() {
        return new SleepPresenter();
    }

    @Override
    protected int getLayoutResID() {
        // Reuses the week layout, which must hold every view id bound in
        // SleepMonthFragment_ViewBinding, since each binding there is required.
        return R.layout.fragment_sleep_week;
    }


    @Override
    public void showBarChart() {
        // Clearing the chart and resetting the zoom and viewport matrix first keeps a zoom or pan
        // from the previous month from carrying over to the new bars.
        mBarChart.clear();
        mBarChart.setScaleMinima(1, 1);
        mBarChart.getViewPortHandler().refresh(new Matrix(), mBarChart, true);
        SleepBarChartHelper.setBarChart(mBarChart, getContext(), mYAxisValues, xAxisValues, R.color.datesleepbg, R.color.datesleepbg2, mSelType);
        // Requests a highlight at x = 0 in data set 0 once the new data is set.
        mBarChart.highlightValue(0f, 0);
    }

    @Override
    public void updateDayList(List<SleepAnalyseVo> mSleepDateModels) {

    }

    @Override
    public void setValues(List<BarEntry> values, int totalDuration, int wakeDuration, int lightDuration, int deepDuration, int mAvgSleepTime, int mAvgWakeSleepTime, int mAvgLightSleepTime, int mAvgDeepSleepTime) {
        // The bars redraw even for an empty month; only the lower section depends on totalDuration
        // being positive.
        mYAxisValues = values;

        showBarChart();

        // Zero or less hides the lower section and leaves the pie, score and rows as they were,
        // which also keeps initRvData from dividing by zero.
        if (totalDuration > 0) {
            llDownSleep.setVisibility(View.VISIBLE);
            this.totalDuration = totalDuration;
            this.mAvgSleepTime = mAvgSleepTime;
            this.mAvgWakeSleepTime = mAvgWakeSleepTime;
            this.mAvgLightSleepTime = mAvgLightSleepTime;
            this.mAvgDeepSleepTime = mAvgDeepSleepTime;
            intPieData(mAvgDeepSleepTime, mAvgLightSleepTime, mAvgWakeSleepTime);
            initRvData();
        } else {
            llDownSleep.setVisibility(View.GONE);
        }
    }

    public String getStartDate() {
        return mStartDate;
    }

    public void setStartData(String startData) {
        int mDays = 0;
        // Parses the given yyyy-MM-dd date, lets DateUtil.getLastMonth shift it with an offset of
        // 0, and then takes that month's first and last dates as the new range.
        String lastMonth = DateUtil.getLastMonth(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), startData), mDays);
        String[] s = DateUtil.getMonthStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), lastMonth));
        mStartDate = s[0];
        mEndDate = s[1];
        // The date view is updated before the reload, so the range it shows matches the range
        // requested.
        commonDateView.setDate(mStartDate, mEndDate);
        initData();
    }

}
