/*
 * Shows one week of sleep data: a stacked bar per day, a sleep score with stars, a pie of average
 * deep, light and awake minutes, and four rated summary rows. The date view sets the week range,
 * and its arrows and setStartData all end in initData. initData empties the shared lists and
 * averages, rebuilds the day labels and asks the presenter for that range. setValues, the view
 * callback, redraws the bars and, only when the total duration is positive, stores the averages
 * and fills the pie and the rows from those fields. Tapping a bar shows that day's label and sleep
 * time.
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
import com.syrenor.mactivepro.util.WeekUtil;
import com.syrenor.mactivepro.util.dp.Utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SleepWeekFragment extends MvpBaseFragment<ISleepView, SleepPresenter> implements ISleepView {


    @BindView(R.id.bar_chart_sleep)
    CustomBarChat mBarChart;
    @BindView(R.id.cd_date)
    CommonDateView commonDateView;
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
    @BindView(R.id.ll_down_sleep)
    LinearLayout llDownSleep;

    /**
     * Day labels for the bar chart, replaced on every initData; the selection handler splits each
     * on '#' and shows the second part.
     */
    private List<String> xAxisValues = new ArrayList<>();
    /**
     * Holds the very list passed to setValues, so clearData empties that object too; the selection
     * handler reads it at index x - 1 while reading labels at index x.
     */
    private List<BarEntry> mYAxisValues = new ArrayList<>();
    /**
     * Current week bounds; set from the date view at start, by its back and next arrows, or by
     * setStartData.
     */
    private String mStartDate, mEndDate;
    private int mMaxDay;
    private List<PieEntry> mEntryList = new ArrayList<>();
    /**
     * Static, so these labels are resolved once when the class is initialised and keep the
     * language in effect at that moment.
     */
    private static String[] parties = {
            BaseApplication.getContext().getResources().getString(R.string.deep_sleep),
            BaseApplication.getContext().getResources().getString(R.string.shallow_sleep),
            BaseApplication.getContext().getResources().getString(R.string.awake)
    };
    /**
     * Passed unchanged to the date view and to the presenter; the bar chart helper gets its own
     * literal 2.
     */
    private int mSelType = 2;
    private SleepExplainAdapter sleepExplainAdapter;
    private List<SleepExplain> mSleepExplainList = new ArrayList<>();
    /**
     * Set only in setValues when the total duration is positive; totalDuration is the divisor for
     * every ratio in initRvData.
     */
    private int mAvgSleepTime, totalDuration;
    /**
     * Average minutes per phase; clearData resets them to 0, and setValues overwrites them before
     * intPieData and initRvData read them.
     */
    private int mAvgDeepSleepTime = 0, mAvgLightSleepTime = 0, mAvgWakeSleepTime = 0;


    /**
     * The type is set before the range is read from the date view. Listeners are registered before
     * the first data request.
     */
    @Override
    protected void initDatas() {
        commonDateView.setSelType(mSelType);
        mStartDate = commonDateView.getStartDate();
        mEndDate = commonDateView.getEndDate();
        initView();
        initData();
        mPresenter.init();
    }

    private void initView() {
        // The back and next listeners do the same thing: store the new range and reload. The
        // lambda parameters shadow the fields, hence the this qualifier.
        commonDateView.setOnBackListener((mStartDate, mEndDate) -> {
            this.mStartDate = mStartDate;
            this.mEndDate = mEndDate;
            initData();
        });

        commonDateView.setOnNextClickListener(((mStartDate, mEndDate) -> {
            this.mStartDate = mStartDate;
            this.mEndDate = mEndDate;
            initData();
        }));

        mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                tvStepTime.setText(xAxisValues.get((int) e.getX()).split("#")[1]);
                // getYVals gives the stacked values of the bar; the handler expects a stacked
                // entry here.
                float[] floatSleep = mYAxisValues.get((int) e.getX() - 1).getYVals();
                if (floatSleep.length == 2) { // 浅+深
                    // Only the first two stack values are summed, e.g. 300 + 95 = 395 minutes,
                    // shown as 6 h 35 min.
                    int totalSleep = (int) (floatSleep[0] + floatSleep[1]);
                    tvStepNum.setText(Utils.getSleepUnitString(totalSleep / 60, getString(R.string.snapshot_h), totalSleep % 60, getString(R.string.str_minute)));
                } else if (floatSleep.length == 3) { // 浅+深+清醒
                    // With three stack values the third one is left out of the total, so the shown
                    // time matches the two-value case.
                    int totalSleep = (int) (floatSleep[0] + floatSleep[1]);
                    tvStepNum.setText(Utils.getSleepUnitString(totalSleep / 60, getString(R.string.snapshot_h), totalSleep % 60, getString(R.string.str_minute)));

                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        initRecycleView();
    }

    /**
     * mSleepExplainList is only cleared and refilled in place, never reassigned, so the list
     * handed to the adapter here is the one that initRvData later edits.
     */
    private void initRecycleView() {
        sleepExplainAdapter = new SleepExplainAdapter(mSleepExplainList);
        rvSleepExplain.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvSleepExplain.setAdapter(sleepExplainAdapter);
        sleepExplainAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                // Only taps on this child view open the detail screen.
                if (i == R.id.ll_sleep_data_item) {
                    //跳转到睡眠详情
                    Bundle bundle = new Bundle();
                    // The position follows the row order built in initRvData: duration, deep
                    // ratio, light ratio, awake ratio.
                    bundle.putInt("sleepType",position);
                    // The row object is cast to Serializable, so SleepExplain must implement it or
                    // this throws ClassCastException.
                    bundle.putSerializable("sleepData", (Serializable) sleepExplainAdapter.getData().get(position));
                    toTargetActivity(SleepDataActivity.class, bundle);
                }
            }
        });

    }


    /**
     * clearData runs before xAxisValues is reassigned, so it clears the previous label list.
     * mMaxDay is fixed at 7 for a week.
     */
    private void initData() {
        clearData();
        mMaxDay = 7;
        xAxisValues = WeekUtil.getWeeklist(mStartDate, getActivity());
        mPresenter.getData(mStartDate, mEndDate, mSelType, mMaxDay);
    }

    /**
     * totalDuration and mAvgSleepTime are not reset here; they are only read after setValues sets
     * them again.
     */
    private void clearData() {
        xAxisValues.clear();
        mYAxisValues.clear();
        mSleepExplainList.clear();
        mAvgDeepSleepTime = 0;
        mAvgLightSleepTime = 0;
        mAvgWakeSleepTime = 0;
    }

    /**
     * The total and the visibility check use the parameters, while the score, pie and texts read
     * the fields; setValues passes the field values, so both agree. Awake minutes are not part of
     * the total, e.g. deep 120 + light 310 = 430, shown as 7h10min.
     */
    private void intPieData(int deep, int light, int wake) {
        mEntryList.clear();
        int totalSleep = deep + light;
        if (totalSleep > 0) {
            int sleepScore = sleepScore2(mAvgDeepSleepTime, mAvgLightSleepTime);
            tvSleepScore.setText(Utils.getUnitString(String.valueOf(sleepScore), getString(R.string.str_sleep_score)));
            // Maps the 0 to 100 score onto stars by dividing by 20, e.g. 75 becomes 3.75.
            rbSleepScore.setRating(new BigDecimal(sleepScore).divide(new BigDecimal(20), 2, BigDecimal.ROUND_HALF_UP).floatValue());
            String sleepExplain = String.format(getString(R.string.str_sleep_week_duration_analysis), (totalSleep / 60) + getString(R.string.snapshot_h) + (totalSleep % 60) + getString(R.string.str_minute));
            tvSleepExplain.setText(sleepExplain);
            mPieChart.setVisibility(View.VISIBLE);
            // Each label gets a literal "0%" appended to the phase name.
            mEntryList.add(new PieEntry(mAvgDeepSleepTime, parties[0] + "0%"));
            mEntryList.add(new PieEntry(mAvgLightSleepTime, parties[1] + "0%"));
            mEntryList.add(new PieEntry(mAvgWakeSleepTime, parties[2] + "0%"));
            SleepPieChartHelper.setPieChart(mPieChart, getContext(), mEntryList, getString(R.string.str_sleep_ratio));
            tvDeepTime.setText((mAvgDeepSleepTime / 60) + getString(R.string.snapshot_h) + (mAvgDeepSleepTime % 60) + getString(R.string.str_minute));
            tvShallowTime.setText((mAvgLightSleepTime / 60) + getString(R.string.snapshot_h) + (mAvgLightSleepTime % 60) + getString(R.string.str_minute));
            tvAwakeTime.setText((mAvgWakeSleepTime / 60) + getString(R.string.snapshot_h) + (mAvgWakeSleepTime % 60) + getString(R.string.str_minute));
        } else {
            // Only the pie is hidden; the score and time texts keep their previous values.
            mPieChart.setVisibility(View.GONE);
        }
    }

    /**
     * Appends four rows in a fixed order; clearData, run by initData, is what empties the list
     * before the next load. The three ratio rows divide by totalDuration, which setValues only
     * calls this for when it is positive.
     */
    private void initRvData() {
        // 0 代表低于标准 1 代表正常 2 代表高于标准
        int status = -1;
        // 平均睡眠时长
        SleepExplain sleepExplain = new SleepExplain();
        String data = getString(R.string.str_average_night_sleep) + (mAvgSleepTime / 60) + getString(R.string.snapshot_h) + (mAvgSleepTime % 60) + getString(R.string.str_minute);
        sleepExplain.setData(data);
        sleepExplain.setSleepData(mAvgSleepTime);
        sleepExplain.setReference(getString(R.string.str_reference_value_6_10_hours));
        // Both bounds count as normal: 360 and 600 minutes give status 1, 359 gives 0 and 601
        // gives 2.
        if (mAvgSleepTime > 10 * 60) {
            status = 2;
        } else if (mAvgSleepTime < 6 * 60) {
            status = 0;
        } else {
            status = 1;
        }
        sleepExplain.setStatus(status);
        mSleepExplainList.add(sleepExplain);
        // 平均深睡眠占比
        SleepExplain sleepExplain1 = new SleepExplain();
        // The product is taken in int arithmetic before BigDecimal, then rounded half up to a
        // whole percent, e.g. 125 * 100 / 480 = 26.04, giving 26 and status 1.
        int deepRation = new BigDecimal(mAvgDeepSleepTime * 100).divide(new BigDecimal(totalDuration), 0, BigDecimal.ROUND_HALF_UP).intValue();
        sleepExplain1.setSleepData(deepRation);
        data = getString(R.string.str_average_deep_sleep_ratio) + deepRation + "%";
        sleepExplain1.setData(data);
        sleepExplain1.setReference(getString(R.string.str_reference_value_20_60));
        if (deepRation > 60) { // 高于 60%
            status = 2;
        } else if (deepRation < 20) { // 20% 低于
            status = 0;
        } else { //20-60%
            status = 1;
        }
        sleepExplain1.setStatus(status);
        mSleepExplainList.add(sleepExplain1);
        // 平均浅睡眠占比
        SleepExplain sleepExplain2 = new SleepExplain();
        int lightRation = new BigDecimal(mAvgLightSleepTime * 100).divide(new BigDecimal(totalDuration), 0, BigDecimal.ROUND_HALF_UP).intValue();
        sleepExplain2.setSleepData(lightRation);
        data = getString(R.string.str_average_light_sleep_ratio) + lightRation + "%";
        sleepExplain2.setData(data);
        sleepExplain2.setReference(getString(R.string.str_reference_value_less_50));
        // The light row has no low status: under 55 is normal and 55 or more is high.
        if (lightRation < 55) { // 低于 55%
            status = 1;
        } else { // 高于等于 55%
            status = 2;
        }
        sleepExplain2.setStatus(status);
        mSleepExplainList.add(sleepExplain2);
        // 平均清醒占比
        SleepExplain sleepExplain3 = new SleepExplain();
        int wakeRation = new BigDecimal(mAvgWakeSleepTime * 100).divide(new BigDecimal(totalDuration), 0, BigDecimal.ROUND_HALF_UP).intValue();
        sleepExplain3.setSleepData(wakeRation);
        data = getString(R.string.str_average_sober_sleep_ratio) + wakeRation + "%";
        sleepExplain3.setData(data);
        sleepExplain3.setReference(getString(R.string.str_reference_value_less_10));
        // Same two-way rule for awake time at 10 percent.
        if (wakeRation < 10) { // 低于 10%
            status = 1;
        } else { // 高于等于 10%
            status = 2;
        }
        sleepExplain3.setStatus(status);
        mSleepExplainList.add(sleepExplain3);
        // One refresh after all four rows are added.
        sleepExplainAdapter.notifyDataSetChanged();
    }

    /**
     * 周、月睡眠得分
     *
     * @param deep  深睡眠时长（分钟）
     * @param light 浅睡眠时长（分钟）
     * @return 睡眠得分，睡眠总时长小于1小时为0
     */
    public int sleepScore2(int deep, int light) {
        // Total minutes become hours rounded half up to one decimal, then a piecewise linear
        // score: 1 to 4.5 h gives 50 to 65, up to 6.5 h gives 65 to 70, up to 8.5 h gives 70 to
        // 85, and above that 5 points per hour. Under 1 hour the score stays 0. Example: 430 min
        // is 7.2 h, 7.5 * 0.7 = 5.25, rounded to 5.3, cast to 5, so 75. The first slope 15 / 3.5
        // is itself rounded to 4.3.
        int score = 0;
        try {
            double hour_sleep = new BigDecimal(deep + light).divide(new BigDecimal(60), 1, BigDecimal.ROUND_HALF_UP).doubleValue();
            System.out.println("hour_sleep:" + hour_sleep);
            if (hour_sleep >= 1 && hour_sleep <= 4.5) {//睡眠得分:50-65
                score = (int) new BigDecimal(15).divide(new BigDecimal(String.valueOf(3.5)), 1, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(String.valueOf(hour_sleep - 1))).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + 50;
            } else if (hour_sleep > 4.5 && hour_sleep <= 6.5) {//睡眠得分:65-70
                score = (int) new BigDecimal(5).divide(new BigDecimal(2), 1, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(String.valueOf(hour_sleep - 4.5))).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + 65;
            } else if (hour_sleep > 6.5 && hour_sleep <= 8.5) {//睡眠得分:70-85
                score = (int) new BigDecimal(15).divide(new BigDecimal(2), 1, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(String.valueOf(hour_sleep - 6.5))).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + 70;
            } else if (hour_sleep > 8.5) {//睡眠得分:85以上
                score = (int) new BigDecimal(10).divide(new BigDecimal(2), 1, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(String.valueOf(hour_sleep - 8.5))).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + 85;
            }
            // 11.5 h gives exactly 100 and is lowered to 95, while 11.4 h gives 99 and is kept;
            // any exception below leaves the score as computed so far.
            if (score >= 100) {
                score = 95;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return score;
    }

    @Override
    protected SleepPresenter createPresenter() {
        return new SleepPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_sleep_week;
    }

    /**
     * Clearing, resetting the zoom minimum and refreshing the viewport with an identity matrix
     * stop the previous week's zoom or pan from carrying over to the new bars.
     */
    @Override
    public void showBarChart() {
        mBarChart.clear();
        // 重置视图偏移
        mBarChart.setScaleMinima(1f, 1f);
        mBarChart.getViewPortHandler().refresh(new Matrix(), mBarChart, true);
        SleepBarChartHelper.setBarChart(mBarChart, getContext(), mYAxisValues, xAxisValues, R.color.datesleepbg, R.color.datesleepbg2, 2);
        // Pre-selects the bar at x 0 in the first data set.
        mBarChart.highlightValue(0, 0);
    }

    /**
     * This weekly view takes its data through setValues; the list callbacks do nothing here.
     */
    @Override
    public void updateList(List<SleepAnalyseVo> dataList) {

    }

    @Override
    public void updateDayList(List<SleepAnalyseVo> dayList) {

    }

    /**
     * The bars are redrawn on every call, even for an empty week; the lower section is shown only
     * when totalDuration is positive. Parameter names match the fields, hence this.
     */
    @Override
    public void setValues(List<BarEntry> barEntries, int totalDuration, int wakeDuration, int lightDuration, int deepDuration,
                          int avgSleepTime, int mAvgWakeSleepTime, int mAvgLightSleepTime, int mAvgDeepSleepTime) {
        this.mYAxisValues = barEntries;
        showBarChart();
        if (totalDuration > 0) {
            llDownSleep.setVisibility(View.VISIBLE);
            // 饼图
            this.totalDuration = totalDuration;
            this.mAvgSleepTime = avgSleepTime;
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

    /**
     * 选择不同的日期，重置为所在周的日期，刷新数据
     *
     * @param date
     */
    public void setStartData(String date) {
        // The date is parsed as yyyy-MM-dd, passed through getLastWeek with 0, and the two results
        // of getWeekStartDayAndEndDay become the start and end.
        String weekDate = DateUtil.getLastWeek(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), date), 0);
        String [] datestr =DateUtil.getWeekStartDayAndEndDay( DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), weekDate));
        mStartDate = datestr[0];
        mEndDate = datestr[1];
        // The date view is updated before initData, so the header shows the same range that is
        // loaded.
        commonDateView.setDate(mStartDate, mEndDate);
        initData();
    }

}
