/*
 * Shows the user's sleep for one day, one week or one month, read from the local database. The
 * day, week and month buttons and the back and next arrows set mSelType and the date range.
 * initData then builds the x-axis labels and calls setBarData. setBarData queries the sleep rows
 * for that range and merges them into a map keyed by hour, date or day of month. From that map it
 * fills either the single-night fields or the bar entries, total and averages. showDayList,
 * showList, showBarChart and the pie then read those shared fields, so they must run after
 * initData for the new range. The device type from ProtocolUtil changes the time-zone shift, the
 * merge rule and how bedtime and wake time are found.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home;

import android.content.Context;
import android.graphics.Matrix;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.basic.ui.activity.BaseActivity;
import com.example.basic.widget.CommonTopView;
import com.example.blesdk.database.DbHelper;
import com.example.blesdk.database.entity.HeartData;
import com.example.blesdk.database.entity.SleepInfo;
import com.example.blesdk.database.entity.StepData;
import com.example.blesdk.protocol.ProtocolUtil;
import com.example.blesdk.utils.LogUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.app.NJJApp;
import com.syrenor.mactivepro.mcwear.view.adapter.SleepDayAdapter;
import com.syrenor.mactivepro.mcwear.view.adapter.SleepShowAdapter;
import com.syrenor.mactivepro.mcwear.view.chart.SleepBarChartHelper;
import com.syrenor.mactivepro.mcwear.view.chart.SleepPieChartHelper;
import com.syrenor.mactivepro.mcwear.view.chart.SleepQualityView;
import com.syrenor.mactivepro.mcwear.vo.SleepAnalyseVo;
import com.syrenor.mactivepro.mcwear.vo.SleepVo;
import com.syrenor.mactivepro.util.DateUtil;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.util.dp.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class SleepActivity extends BaseActivity {
    /**
     * Mode: 1 is day, 2 is week, 3 is month. It picks the branch in initData, setBarData, showList
     * and both arrow handlers.
     */
    private int mSelType = 1;
    /**
     * Day shown in day mode, moved one day per arrow press; mCurrentDate stays at today and is the
     * upper limit for the next arrow in day and month mode.
     */
    private String mNowDate = Utils.date2String(new Date());
    private String mCurrentDate = Utils.date2String(new Date());
    private Context mContext;
    private int mDay = 1;
    /**
     * First and last day of the month being shown; setMonthParm replaces it on each month step.
     */
    private String[] mMonthStartAndLastDay = DateUtil.getMonthStartDayAndEndDay(new Date());
    /**
     * First and last day of the week being shown; setWeekParm replaces it only when the new week
     * is inside the bounds.
     */
    private String[] mWeekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(new Date());
    /**
     * Number of bar slots: forced to 7 for day and week in initData, and set to the month's length
     * in month mode.
     */
    private int mMaxDay = 7;
    private int mMonth = 12;
    private int mWeek = 7;
    /**
     * Single-night values copied from the chosen entry by setSleepData. The two time fields hold
     * DateUtil.getHHmmInt values and fall back to 660 and 440 when nothing is found.
     */
    private int mSleep_time = 0;
    private int mYesterday_sleep_time = 660;
    private int mAwoken_time = 440;
    private int mWake_time = 0;
    private int mDeep_sleep_time = 0;
    private int mLight_sleep_time = 0;
    /**
     * Week and month results: the total over the range and averages taken only over nights with
     * sleep, all rebuilt by setBarData.
     */
    private int total_sleep_time = 0;
    private int avg_sleep_time = 0;
    private int avg_asleep_time = 660;
    private int avg_awoken_time = 440;
    /**
     * mMinDayStartDate is the earliest day the back arrow reaches in day mode; the week and month
     * starts are computed in initView.
     */
    private String mStartDate, mEndDate,mMinDayStartDate,mMinWeekStartDate,mMinMonthStartDate;
    private SleepShowAdapter mAdapter;
    private SleepDayAdapter mDayAdapter;
    /**
     * Bounds for setWeekParm: the next arrow stops after mMaxWeekDate and the back arrow stops
     * before mMinWeekDate.
     */
    private String mMaxWeekDate = "";
    private String mMinWeekDate = "";
    /**
     * Divisor for the pie percentages and the score, for example 150 deep minutes gives 150 * 100
     * / 500 = 30.
     */
    private float sleeptime = 500f;
    /**
     * initData points this field at a new list from DateUtil on each load, so the chart helper
     * always gets the labels for the current mode.
     */
    private List<String> xAxisValues = new ArrayList<>();

    /**
     * One stacked bar entry per day slot in week and month mode, cleared by initBarData before
     * each load.
     */
    private List<BarEntry> yAxisValues = new ArrayList<>();

    /**
     * Views bound from activity_sleep; they are only usable after binding, so the bindings must be
     * in place before initDatas runs.
     */
    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    @BindView(R.id.recycleViewDay)
    RecyclerView recyclerViewDay;

    @BindView(R.id.line_dayView)
    LinearLayout mLineDay;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_starttime)
    TextView  tv_starttime;


    @BindView(R.id.tv_endtime)
    TextView  tv_endtime;

    @BindView(R.id.btnDay)
    Button btnDay;

    @BindView(R.id.btnWeek)
    Button btnWeek;

    @BindView(R.id.btnMonth)
    Button btnMonth;


    @BindView(R.id.bar_chart_sleep)
    BarChart mBarChart;

    @BindView(R.id.pie_chart)
    PieChart mPieChart;
    @BindView(R.id.smc_sleep)
    SleepQualityView mSleepView;
    @BindView(R.id.cv_day)
    CardView mCardViewDay;

/**
 * Month twelve steps before now; the month back arrow compares its first seven characters with the
 * label.
 */
private String mMinMonth = DateUtil.getLastMonth(new Date(),12);
    /**
     * Pie slice labels for deep, light and awake. They are built once when the class loads, from
     * the application context, so that context must already be available then.
     */
    private static String[] parties = {
            NJJApp.getContext().getResources().getString(R.string.deep_sleep)+NJJApp.getContext().getResources().getString(R.string.str_ratio)+"：",
            NJJApp.getContext().getResources().getString(R.string.shallow_sleep)+NJJApp.getContext().getResources().getString(R.string.str_ratio)+"：",
            NJJApp.getContext().getResources().getString(R.string.awake)+NJJApp.getContext().getResources().getString(R.string.str_ratio)+"："
    };
    /**
     * Reused entry list for the pie; intPieData clears it before each rebuild.
     */
    private List<PieEntry> mEntryList = new ArrayList<>();
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_sleep;
    }


    /**
     * Sets the lower date bounds and the top bar. initDatas calls it before the first data load.
     */
    protected void initView() {

        // Seven days back from today, because mMaxDay is still 7 here.
        mMinDayStartDate = DateUtil.getAfterIndexDateString(mCurrentDate,-mMaxDay);
        // Seven weeks of seven days, so 49 days before the current week's start.
        mMinWeekStartDate = DateUtil.getAfterIndexDateString(mWeekStartAndLastDay[0],-(mWeek*7));
        mMinMonthStartDate = DateUtil.getBeginDayofMonth(mMonthStartAndLastDay[0],-mMonth);
        tools_Bar.setLeftVisb(true);
        tools_Bar.setLeft(R.mipmap.back);
        tools_Bar.setIvRightImage(R.mipmap.helprs);
        tools_Bar.setRightVisib(true);
        tools_Bar.setTitle(getActivity().getResources().getString(R.string.snapshot_sleep));
        // The right-hand icon opens the sleep help dialog.
        tools_Bar.setOnRightClickListener(new CommonTopView.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                DialogUtil.showHealthTisDialog(SleepActivity.this.getActivity(),R.layout.dialog_health_sleep_tips);
            }
        });
        // Day mode is the startup mode, so the day button starts highlighted.
        btnDay.setBackgroundResource(R.drawable.btn_sleep_query);
        btnDay.setTextColor(getResources().getColor(R.color.colorWhite));
    }
    /**
     * Redraws the bars for the current range. It first clears the chart, drops any zoom and resets
     * the viewport to an identity matrix, so a zoom left from the previous range does not carry
     * over.
     */
    private void showBarChart() {
        mBarChart.clear();
        mBarChart.setScaleMinima(1f, 1f);
        mBarChart.getViewPortHandler().refresh(new Matrix(), mBarChart, true);
        SleepBarChartHelper.setBarChart(mBarChart,mContext,yAxisValues,xAxisValues,R.color.colorcirle1,R.color.datesleepbg,mSelType);
    }

    /**
     * Builds six tiles for one night (idx 0 to 5) from the single-night fields. It makes a new
     * adapter on each call, so it must run after setBarData has refreshed those fields.
     */
    private void showDayList() {
        recyclerViewDay.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        List<SleepAnalyseVo> list = new ArrayList<>();
        SleepAnalyseVo scoreVo = SleepAnalyseVo.builder().idx(0).build();
            // With no sleep recorded, the bedtime and wake-time fields are set to 0 so the tiles
            // show zero instead of the 660 and 440 fallbacks. This also writes the shared fields.
            if (mSleep_time==0)
            {
                mYesterday_sleep_time =0;
                mAwoken_time=0;
            }
            scoreVo.setSleep_time(mSleep_time);

            list.add(scoreVo);


        SleepAnalyseVo yesterday_sleep_time = SleepAnalyseVo.builder().idx(1).build();
        yesterday_sleep_time.setYesterday_sleep_time(mYesterday_sleep_time);
        list.add(yesterday_sleep_time);

        SleepAnalyseVo awoken_time = SleepAnalyseVo.builder().idx(2).build();
        awoken_time.setAwoken_time(mAwoken_time);
        list.add(awoken_time);

        SleepAnalyseVo sleep_time = SleepAnalyseVo.builder().idx(3).build();
        sleep_time.setDeep_sleep_time(mDeep_sleep_time);
        list.add(sleep_time);

        SleepAnalyseVo light_sleep_time = SleepAnalyseVo.builder().idx(4).build();
        light_sleep_time.setLight_sleep_time(mLight_sleep_time);
        list.add(light_sleep_time);

        SleepAnalyseVo wakeVo = SleepAnalyseVo.builder().idx(5).build();
        wakeVo.setWake_time(mWake_time);
        list.add(wakeVo);

        mDayAdapter = new SleepDayAdapter(list);
        recyclerViewDay.setAdapter(mDayAdapter);


    }

    /**
     * Builds the four summary tiles from the total and averages: three columns in day mode and two
     * in week and month mode.
     */
    private void showList() {
        int spanCount;
        if (mSelType == 1) {
            spanCount = 3;
        } else if (mSelType == 2 || mSelType == 3) {
            spanCount = 2;
        } else {
            spanCount = 3;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        List<SleepAnalyseVo> list = new ArrayList<>();
        SleepAnalyseVo sleep_time = SleepAnalyseVo.builder().idx(0).build();
                sleep_time.setTotal_sleep_time(total_sleep_time);
                list.add(sleep_time);

        SleepAnalyseVo deep_sleep_time = SleepAnalyseVo.builder().idx(1).build();
        deep_sleep_time.setAvg_sleep_time(avg_sleep_time);
        list.add(deep_sleep_time);

        SleepAnalyseVo wakeVo = SleepAnalyseVo.builder().idx(2).build();
        wakeVo.setAvg_asleep_time(avg_asleep_time);
        list.add(wakeVo);

        SleepAnalyseVo progressVo = SleepAnalyseVo.builder().idx(3).build();
        progressVo.setAvg_awoken_time(avg_awoken_time);
        list.add(progressVo);

        mAdapter = new SleepShowAdapter(list);
        recyclerView.setAdapter(mAdapter);


    }
    /**
     * Day-mode path from setBarData: resets the bar chart's data and zoom, then rebuilds the pie
     * from the fields that setSleepData has just written.
     */
    private void setPieChart()
    {
        mBarChart.clear();
        mBarChart.setScaleMinima(1f, 1f);
        mBarChart.getViewPortHandler().refresh(new Matrix(), mBarChart, true);
        intPieData();
    }

    /**
     * Each branch sets the mode and range first, then calls initData, then refreshes the lists and
     * charts, because those read the fields initData rebuilds.
     */
    @OnClick({R.id.btnDay, R.id.btnMonth, R.id.btnWeek,R.id.fl_img_back,R.id.fl_img_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnDay:
                mLineDay.setVisibility(View.VISIBLE);
                mSleepView.setVisibility(View.VISIBLE);
                mBarChart.setVisibility(View.GONE);
                mCardViewDay.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                btnDay.setBackgroundResource(R.drawable.btn_sleep_query);
                btnDay.setTextColor(getResources().getColor(R.color.colorWhite));
                btnWeek.setBackgroundResource(R.drawable.btn_query_n);
                btnWeek.setTextColor(getResources().getColor(R.color.colorTitle));
                btnMonth.setBackgroundResource(R.drawable.btn_query_n);
                btnMonth.setTextColor(getResources().getColor(R.color.colorTitle));

                // Pressing Day always returns to today, not to the last day browsed.
                tv_date.setText(mCurrentDate);
                mNowDate = mCurrentDate;
                mSelType = 1;
                mEndDate = mStartDate = mCurrentDate ;
                initData();
                showDayList();
                break;
            case R.id.btnWeek:
                mLineDay.setVisibility(View.GONE);
                mSleepView.setVisibility(View.GONE);
                mBarChart.setVisibility(View.VISIBLE);
                mCardViewDay.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                btnDay.setBackgroundResource(R.drawable.btn_query_n);
                btnDay.setTextColor(getResources().getColor(R.color.colorTitle));
                btnWeek.setBackgroundResource(R.drawable.btn_sleep_query);
                btnWeek.setTextColor(getResources().getColor(R.color.colorWhite));
                btnMonth.setBackgroundResource(R.drawable.btn_query_n);
                btnMonth.setTextColor(getResources().getColor(R.color.colorTitle));
                mSelType = 2;
                mStartDate = mWeekStartAndLastDay[0];
                mEndDate = mWeekStartAndLastDay[1];
                // Lower bound for the week back arrow, from DateUtil.getLastWeek applied to this
                // week's start with 28.
                String mMinWeek = DateUtil.getLastWeek(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), DateUtil.getWeekStartDayAndEndDay(new Date())[0]), 28);
                mMinWeekDate = mMinWeek;
                tv_date.setText(mStartDate + getResources().getString(R.string.str_to) + mEndDate);
                // mWeek and mMaxDay go back to 7 whenever week mode is entered.
                mWeek = 7;
                mMaxDay = 7;
                initData();
                showBarChart();
                showList();
                showBarChart();
                break;
            case R.id.btnMonth:
                mLineDay.setVisibility(View.GONE);
                mSleepView.setVisibility(View.GONE);
                mBarChart.setVisibility(View.VISIBLE);
                mCardViewDay.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                btnDay.setBackgroundResource(R.drawable.btn_query_n);
                btnDay.setTextColor(getResources().getColor(R.color.colorTitle));
                btnWeek.setBackgroundResource(R.drawable.btn_query_n);
                btnWeek.setTextColor(getResources().getColor(R.color.colorTitle));
                btnMonth.setBackgroundResource(R.drawable.btn_sleep_query);
                btnMonth.setTextColor(getResources().getColor(R.color.colorWhite));
                mSelType = 3;
                mStartDate = mMonthStartAndLastDay[0];
                mEndDate = mMonthStartAndLastDay[1];
                // The month label is the first seven characters of the start date; both arrows
                // compare against this exact text.
                tv_date.setText(mStartDate.substring(0, 7));
                mMonth = 12;
                // Month length is taken from the day part of the last date, so an end date ending
                // in "30" gives 30 bar slots.
                mMaxDay = Integer.valueOf(mEndDate.substring(8, 10));
                initData();
                showBarChart();
                showList();
                showBarChart();
                break;
            // Back arrow. Day mode stops at mMinDayStartDate, week mode is bounded inside
            // setWeekParm, and month mode stops when the label equals mMinMonth's month.
            case R.id.fl_img_back:

                if (mSelType == 1) {
                    if (tv_date.getText().toString().equals(mMinDayStartDate))
                        return;
                    mNowDate = DateUtil.getBeforeIndexDateString(mNowDate, 1);
                    tv_date.setText(mNowDate);
                    mEndDate = mStartDate = mNowDate ;
                    initData();
                    showDayList();
                }
                if (mSelType == 2) {
                    // The week label starts with the week's first date, so its first ten
                    // characters are that date; 7 steps one week back in setWeekParm.
                    setWeekParm(tv_date.getText().toString().substring(0, 10), 7);
                    initData();
                    showList();
                    showBarChart();
                }
                if (mSelType == 3) {
                    String mSelDate = tv_date.getText().toString();
                    if (mSelDate.equals(mMinMonth.substring(0, 7)))
                        return;
                    // An argument of 1 moves one month earlier in setMonthParm.
                    setMonthParm(mSelDate, 1);
                    initData();
                    showList();
                    showBarChart();
                }
                break;
            // Next arrow. Day and month mode stop at today's day or month, and week mode is
            // bounded by mMaxWeekDate inside setWeekParm.
            case R.id.fl_img_next:
                if (mSelType == 1) {
                    if (tv_date.getText().toString().equals(mCurrentDate.substring(0, 10)))
                        return;
                    mNowDate = DateUtil.getAfterIndexDateString(mNowDate, 1);
                    tv_date.setText(mNowDate);
                    mEndDate = mStartDate = mNowDate ;
                    mDay++;
                    initData();
                    showDayList();
                }
                if (mSelType == 2) {
                    // An argument of -7 moves one week later in setWeekParm.
                    setWeekParm(tv_date.getText().toString().substring(0, 10), -7);
                    initData();
                    showList();
                    showBarChart();
                }
                if (mSelType == 3) {
                    String sedDate = tv_date.getText().toString();
                    if (sedDate.equals(mCurrentDate.substring(0, 7)))
                        return;
                    // An argument of -1 moves one month later in setMonthParm.
                    setMonthParm(sedDate, -1);
                    initData();
                    showList();
                    showBarChart();
                }
                break;
        }
    }

    @Override
    protected void initDatas() {
        // mContext is set first because setSleepData, reached through initData, reads resources
        // through it. Startup is day mode on today with the bar chart hidden.
        mContext = this;
        mSelType = 1;
        mMaxWeekDate = mWeekStartAndLastDay[1];
        mEndDate = mStartDate = mCurrentDate ;
        tv_date.setText(mCurrentDate);
        initView();
        initData();

        showDayList();
        mBarChart.setVisibility(View.GONE);
        mCardViewDay.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        intPieData();
        mBarChart.animateXY(2000, 2000);
    }
    /**
     * The pie is shown only when there are deep-sleep minutes. Percentages use integer division by
     * 500, so 120 deep and 200 light minutes give 24% and 40%. The third slice is always 0.
     */
    private void intPieData()
    {
        mEntryList.clear();

        if (mDeep_sleep_time>0) {
            mPieChart.setVisibility(View.VISIBLE);
            int deep = mDeep_sleep_time * 100 / (int) sleeptime;
            int light = mLight_sleep_time * 100 / (int) sleeptime;
            int wake = 0 * 100 / (int) sleeptime;
            mEntryList.add(new PieEntry(mDeep_sleep_time, parties[0] + deep+"%"));
            mEntryList.add(new PieEntry(mLight_sleep_time, parties[1] + light+"%"));
            mEntryList.add(new PieEntry(0, parties[2] + wake+"%"));

            SleepPieChartHelper.setPieChart(mPieChart, mContext, mEntryList, sleepScore());
        }
        else
        {
            mPieChart.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the x-axis labels for the mode and then loads the data. In month mode mMaxDay keeps
     * the value the caller set from the month's last day.
     */
    private void initData() {

        xAxisValues.clear();
        if (mSelType == 1) {
            mMaxDay = 7;
            xAxisValues = DateUtil.getHourlist();
            setBarData();
        } else if (mSelType == 2) {
            mMaxDay = 7;
            xAxisValues = DateUtil.getWeeklist(mStartDate,getActivity());
            setBarData();
        } else if (mSelType == 3) {
            xAxisValues = DateUtil.getDaylist(mMaxDay, mStartDate);
            setBarData();
        }

    }

    /**
     * Clears the range results before each load and puts the bedtime and wake-time fields and
     * labels back to their fallbacks, so a range without data shows those values.
     */
    private void initBarData() {

        total_sleep_time = 0;
        avg_sleep_time = 0;
        avg_asleep_time = 0;
        avg_awoken_time = 0;
        mYesterday_sleep_time = 660;
        mAwoken_time = 440;
        tv_starttime.setText(DateUtil.getTimeStr(mYesterday_sleep_time));
        tv_endtime.setText(DateUtil.getTimeStr(mAwoken_time));
        yAxisValues.clear();
    }

    /**
     * Loads the sleep rows for mStartDate to mEndDate and turns them into either the single-night
     * fields or the week or month bars and averages.
     */
    private void setBarData() {
        initBarData();

        Map<String, SleepVo> mMpData = new HashMap<>();
        int offts = 0;
        // Offset of the default time zone in milliseconds. It is 0 for isWatch and isWatchForH
        // devices, so their stored times are queried without a shift.
        offts = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        if (ProtocolUtil.getInstance().isWatch() || ProtocolUtil.getInstance().isWatchForH())
            offts = 0;
        // Query window bounds are in milliseconds and are divided by 1000 for the query. Day mode
        // subtracts the offset from the start, while the other modes add it, so a one-hour offset
        // moves a day start an hour earlier but a week start an hour later.
        long stimes = Utils.String2long(mStartDate + " 00:00:00") + offts;
        if (mSelType == 1)
            stimes = Utils.String2long(mStartDate + " 00:00:00") - offts;
        long etimes = Utils.String2long(mEndDate + " 23:59:59") + offts;
        // Type 3 selects sleep rows; the same call with 1 and 2 returns step and heart rows
        // further down.
        List<SleepInfo> list = DbHelper.getInstance().getSportDataByTime(3, stimes / 1000, etimes / 1000);

        // Key of the last accepted record; day mode later uses it to pick the single entry to
        // show.
        String sleepTime = "";
        for (SleepInfo sleep : list
        ) {
            // A record over 1440 minutes is skipped, and the scan goes on with the next record.
            if (sleep.getSleep_time() > 24 * 60)
                continue;
            // Both watch types use an explicit "yyyy-MM-dd HH:mm:ss" format; the substrings below
            // expect the date at 0 to 10 and the hour at 11 to 13.
            String sTime = Utils.long2String(sleep.getTimeMill() * 1000L);
            if (ProtocolUtil.getInstance().isWatch() || ProtocolUtil.getInstance().isWatchForH())
                sTime = Utils.long2String(sleep.getTimeMill() * 1000L,"yyyy-MM-dd HH:mm:ss");
            // The length check protects the substring calls on the time string, and records with
            // no sleep minutes are dropped.
            if (sTime != null && sTime.length() >= 18 && sleep.getSleep_time() > 0) {
                // For isWatch, records are keyed by date, or by day of month in month mode, and
                // the sleep total is rebuilt as deep plus light.
                if (ProtocolUtil.getInstance().isWatch()) {
                    int deep_sleep = sleep.getDeep_sleep_time();
                    int light_sleep = sleep.getLight_sleep_time();
                    int sleepTimes = deep_sleep + light_sleep;

                    SleepVo data = SleepVo.builder().build();

                    data.setSleep_time(sleepTimes);
                    data.setDeep_sleep_time(deep_sleep);
                    data.setLight_sleep_time(light_sleep);
                    data.setWake_time(sleep.getSleep_quality());
                    data.setStart_time(sleep.getTimeMill());
                    data.setEnd_time(sleep.getEnd_time());

                    sleepTime = sTime.substring(0, 10);
                    setMapvalWK(mMpData, mSelType == 3 ? sTime.substring(8, 10) : sTime.substring(0, 10), data);
                } else {
                    // Other devices give a total and a deep value, so light is the difference: 420
                    // total and 90 deep gives 330 light.
                    int deep_sleep = sleep.getDeep_sleep_time();
                    int sleepTimes = sleep.getSleep_time();
                    SleepVo data = SleepVo.builder().build();
                    data.setSleep_time(sleepTimes);
                    data.setDeep_sleep_time(deep_sleep);
                    data.setLight_sleep_time(sleepTimes - deep_sleep);
                    data.setWake_time(sleep.getSleep_quality());
                    data.setStart_time(sleep.getTimeMill());
                    data.setEnd_time(sleep.getEnd_time());
                    // Keys are the hour in day mode, the full date in week mode and the two-digit
                    // day in month mode. They must match the keys built later: addDatebyHour dates
                    // for week and "%02d" for month.
                    if(mSelType == 1) {
                        sleepTime = sTime.substring(11, 13);
                        setMapval(mMpData, sTime.substring(11, 13), data);
                    }
                    else if (mSelType == 2)
                        setMapval(mMpData, sTime.substring(0, 10), data);
                    else if (mSelType == 3)
                        setMapval(mMpData, sTime.substring(8, 10), data);
                }
            }

        }
        // Day mode shows only the entry under the last accepted key. When there is none, gsinfo
        // stays null and setSleepData draws the empty state.
        if (mSelType == 1) {
            SleepVo gsinfo = null;
            if (mMpData.get(sleepTime) != null) {
                gsinfo = mMpData.get(sleepTime);
                // For isWatch the stored start is used as the wake time and bedtime is counted
                // back by deep plus light minutes; 480 minutes moves it back 28,800 seconds.
                if (ProtocolUtil.getInstance().isWatch()) {
                    int allsleep = gsinfo.getLight_sleep_time() + gsinfo.getDeep_sleep_time();
                    String sSleepTime = Utils.long2String((gsinfo.getStart_time() - (allsleep * 60)) * 1000L, "yyyy-MM-dd HH:mm:ss");
                    String eSleepTime = Utils.long2String(gsinfo.getStart_time() * 1000L, "yyyy-MM-dd HH:mm:ss");
                    mYesterday_sleep_time = DateUtil.getHHmmInt(sSleepTime.substring(11, 16));
                    mAwoken_time = DateUtil.getHHmmInt(eSleepTime.substring(11, 16));
                    tv_starttime.setText(sSleepTime.substring(11, 16));
                    tv_endtime.setText(eSleepTime.substring(11, 16));
                    LogUtil.i(sSleepTime + "-->" + eSleepTime + "--->" + DateUtil.getTimeStr((gsinfo.getEnd_time() - gsinfo.getStart_time())));
                } else if (ProtocolUtil.getInstance().isWatchForH()) {
                    int allsleep = gsinfo.getLight_sleep_time() + gsinfo.getDeep_sleep_time();
                    String sSleepTime = Utils.long2String((gsinfo.getStart_time() - (allsleep * 60)) * 1000L, "yyyy-MM-dd HH:mm:ss");
                    String eSleepTime = Utils.long2String(gsinfo.getStart_time() * 1000L, "yyyy-MM-dd HH:mm:ss");
                    mYesterday_sleep_time = DateUtil.getHHmmInt(sSleepTime.substring(11, 16));
                    mAwoken_time = DateUtil.getHHmmInt(eSleepTime.substring(11, 16));
                    tv_starttime.setText(sSleepTime.substring(11, 16));
                    tv_endtime.setText(eSleepTime.substring(11, 16));
                    // The isWatchForH window runs from 6 hours before the start day to 12 hours
                    // after the end day. Step rows and then heart rows in that window override the
                    // bedtime and wake time just set.
                    long sTimes = (DateUtil.convert2long(DateUtil.addDatebyHour(mStartDate + " 00:00:00", -6, "yyyy-MM-dd HH:mm:ss"), null) / 1000);
                    long eTimes = (DateUtil.convert2long(DateUtil.addDatebyHour(mEndDate + " 23:59:59", 12, "yyyy-MM-dd HH:mm:ss"), null) / 1000);
                    List<StepData> steplist = DbHelper.getInstance().getSportDataByTime(1, sTimes, eTimes);

                    // Walking the steps in list order, each row on mStartDate overwrites the wake
                    // time. The first row on another date sets the bedtime and ends the loop.
                    if (steplist != null && steplist.size() > 0) {
                        String sameDay = mStartDate;
                        for (StepData dbdata : steplist
                        ) {
                            String stepTime = Utils.long2String(dbdata.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm:ss");
                            if (stepTime.contains(sameDay)) {
                                mAwoken_time = DateUtil.getHHmmInt(stepTime.substring(11, 16));
                                tv_endtime.setText(stepTime.substring(11, 16));
                            } else {
                                mYesterday_sleep_time = DateUtil.getHHmmInt(stepTime.substring(11, 16));
                                tv_starttime.setText(stepTime.substring(11, 16));
                                break;
                            }


                        }
                    }
                    // Heart rows repeat the same walk after the steps, so when both exist the
                    // heart values win; here the bedtime is the row's time plus 30 minutes.
                    List<HeartData> heartlist = DbHelper.getInstance().getSportDataByTime(2, sTimes, eTimes);

                    if (heartlist != null && heartlist.size() > 0) {
                        String sameDay = mStartDate;
                        for (HeartData dbdata : heartlist
                        ) {
                            String heartTime = Utils.long2String(dbdata.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm:ss");
                            if (heartTime.contains(sameDay)) {
                                mAwoken_time = DateUtil.getHHmmInt(heartTime.substring(11, 16));
                                tv_endtime.setText(heartTime.substring(11, 16));
                            } else {
                                String startime = Utils.long2String(dbdata.getTimeMill() * 1000L + 30 * 60 * 1000L, "yyyy-MM-dd HH:mm:ss");
                                mYesterday_sleep_time = DateUtil.getHHmmInt(startime.substring(11, 16));
                                tv_starttime.setText(startime.substring(11, 16));
                                break;
                            }


                        }
                    }
                } else {
                    // Other devices take bedtime and wake time straight from the merged entry's
                    // earliest start and latest end.
                    String sSleepTime = Utils.long2String(gsinfo.getStart_time() * 1000L);
                    String eSleepTime = Utils.long2String(gsinfo.getEnd_time() * 1000L);
                    mYesterday_sleep_time = DateUtil.getHHmmInt(sSleepTime.substring(11, 16));
                    mAwoken_time = DateUtil.getHHmmInt(eSleepTime.substring(11, 16));
                    tv_starttime.setText(sSleepTime.substring(11, 16));
                    tv_endtime.setText(eSleepTime.substring(11, 16));
                    LogUtil.i(sSleepTime + "-->" + eSleepTime + "--->" + DateUtil.getTimeStr((gsinfo.getEnd_time() - gsinfo.getStart_time())));
                }
            }

            // setSleepData runs even when gsinfo is null so that the fields are reset. setPieChart
            // must follow it because the pie reads mDeep_sleep_time.
            setSleepData(gsinfo);
            setPieChart();
        }
        // Week mode gives seven consecutive dates from mStartDate, with day i drawn at x = i.
        if (mSelType == 2) {
            int sleepdays = 0;
            int avgstart = 0;
            int avgend = 0;
            for (int i = 1; i <= mMaxDay; i++) {


                // Adding (i - 1) * 24 hours gives the date string of day i, in the same form as
                // the week keys.
                String week = DateUtil.addDatebyHour(mStartDate, (i - 1) * 24, "yyyy-MM-dd");


                if (mMpData.containsKey(week)) {
                    SleepVo sleep = mMpData.get(week);
                    float dvalue = sleep.getDeep_sleep_time();
                    float lvalue = sleep.getLight_sleep_time();
                    float wvalue = 0;
                    // Stacked bar of deep and light minutes, with a third segment that is always
                    // 0.
                    yAxisValues.add(new BarEntry(i, new float[]{dvalue, lvalue, wvalue}));
                    total_sleep_time += sleep.getSleep_time();
                    String sSleepTime = Utils.long2String(sleep.getStart_time() * 1000L);
                    String eSleepTime = Utils.long2String(sleep.getEnd_time() * 1000L);
                    avgstart += DateUtil.getHHmmInt(sSleepTime.substring(11, 16));
                    avgend += DateUtil.getHHmmInt(eSleepTime.substring(11, 16));

                    // Only nights with sleep count toward the averages; a total of 1260 over three
                    // such nights gives 420.
                    if (sleep.getSleep_time() > 0)
                        sleepdays++;
                } else {
                    yAxisValues.add(new BarEntry(i, new float[]{0, 0, 0}));
                }
            }
            if (sleepdays > 0) {
                avg_sleep_time = total_sleep_time / sleepdays;
                // The average bedtime and wake time are plain means of the getHHmmInt values.
                avg_asleep_time = avgstart / sleepdays;
                avg_awoken_time = avgend / sleepdays;
            }


        }
        // Month mode looks up the keys "01" up to the month length; a missing day gives an empty
        // bar.
        if (mSelType == 3) {
            int sleepdays = 0;
            int avgstart = 0;
            int avgend = 0;
            for (int i = 1; i <= mMaxDay; i++) {
                if (mMpData.containsKey(String.format("%02d", i))) {
                    SleepVo sleep = mMpData.get(String.format("%02d", i));
                    LogUtil.i("SleepVo " + String.format("%02d", i) + " " + sleep.getDeep_sleep_time() + " " + sleep.getLight_sleep_time());
                    float dvalue = sleep.getDeep_sleep_time();
                    float lvalue = sleep.getLight_sleep_time();
                    float wvalue = 0;
                    yAxisValues.add(new BarEntry(i, new float[]{dvalue, lvalue, wvalue}));
                    total_sleep_time += sleep.getSleep_time();
                    String sSleepTime = Utils.long2String(sleep.getStart_time() * 1000L);
                    String eSleepTime = Utils.long2String(sleep.getEnd_time() * 1000L);
                    avgstart += DateUtil.getHHmmInt(sSleepTime.substring(11, 16));
                    avgend += DateUtil.getHHmmInt(eSleepTime.substring(11, 16));

                    if (sleep.getSleep_time() > 0)
                        sleepdays++;
                } else {
                    yAxisValues.add(new BarEntry(i, new float[]{0, 0, 0}));
                }
            }
            if (sleepdays > 0) {
                avg_sleep_time = total_sleep_time / sleepdays;
                avg_asleep_time = avgstart / sleepdays;
                avg_awoken_time = avgend / sleepdays;
            }

        }
        // With no sleep in the range, the average times are forced to 0.
        if (total_sleep_time==0)
        {
            avg_asleep_time = 0;
            avg_awoken_time = 0;
        }
    }


    /**
     * Merges a record into the entry for its key. For isWatchForH a repeat key takes the new
     * record's values. For other devices, deep, light and total minutes are summed and the
     * earliest start and latest end are kept. The merged entry is built without a wake value.
     */
    private void setMapval(Map<String, SleepVo> mpDate, String sStart, SleepVo sleep) {
        if (mpDate.containsKey(sStart)) {
            SleepVo tmpdata = mpDate.get(sStart);
            // A merged entry is built as a new object; the first record for a key is stored as it
            // is.
            SleepVo data = SleepVo.builder().build();
            if (ProtocolUtil.getInstance().isWatchForH()) {
                data.setDeep_sleep_time(sleep.getDeep_sleep_time());
                data.setSleep_time(sleep.getSleep_time());
                data.setLight_sleep_time(sleep.getLight_sleep_time());
                data.setStart_time(sleep.getStart_time());
                data.setEnd_time(sleep.getEnd_time());
            } else {
                data.setDeep_sleep_time(tmpdata.getDeep_sleep_time() + sleep.getDeep_sleep_time());
                data.setSleep_time(tmpdata.getSleep_time() + sleep.getSleep_time());
                data.setLight_sleep_time(tmpdata.getLight_sleep_time() + sleep.getLight_sleep_time());
                data.setStart_time(Math.min(tmpdata.getStart_time(), sleep.getStart_time()));
                data.setEnd_time(Math.max(tmpdata.getEnd_time(), sleep.getEnd_time()));
            }
            mpDate.put(sStart, data);
        } else {
            mpDate.put(sStart, sleep);
        }

    }

    /**
     * isWatch variant: the first record for a date is stored as it is. A later one builds a
     * candidate from the stored deep minutes and its own light minutes, and that candidate is
     * stored only when its comparison of light minutes holds.
     */
    private void setMapvalWK(Map<String, SleepVo> mpDate, String sStart, SleepVo sleep) {
        if (mpDate.containsKey(sStart)) {
            SleepVo tmpdata = mpDate.get(sStart);
            SleepVo data = SleepVo.builder().build();
            data.setDeep_sleep_time(tmpdata.getDeep_sleep_time());
            data.setLight_sleep_time(sleep.getLight_sleep_time());
            int tmp = tmpdata.getDeep_sleep_time() + sleep.getLight_sleep_time();
            data.setSleep_time(tmp);
            data.setStart_time(sleep.getStart_time());
            // For example, a stored light of 200 with a new light of 250 replaces the entry, while
            // a new light of 150 leaves it unchanged.
            if (tmpdata.getLight_sleep_time() < data.getLight_sleep_time())
                mpDate.put(sStart, data);
        } else {
            mpDate.put(sStart, sleep);
        }

    }


    /**
     * Copies one night's entry into the single-night fields and builds the segment arrays and
     * colours for the quality view. A null entry or zero sleep gives a single white placeholder
     * segment.
     */
    private void setSleepData(SleepVo gsinfo) {
        List<float[]> data = new ArrayList<>();
        int[] sleepColors = new int[3];
        if (gsinfo == null) {
            mSleep_time = 0;
            mYesterday_sleep_time = 660;
            mAwoken_time = 440;
            mWake_time = 0;
            mDeep_sleep_time = 0;
            mLight_sleep_time = 0;

            data.add(new float[]{1f, 0, 0.05f});
            sleepColors[2] = mContext.getResources().getColor(R.color.color_ffffff);
            sleepColors[1] = mContext.getResources().getColor(R.color.color_ffffff);
            sleepColors[0] = mContext.getResources().getColor(R.color.color_ffffff);
        } else {
            mSleep_time = gsinfo.getSleep_time();
            mWake_time = 0;
            mDeep_sleep_time = gsinfo.getDeep_sleep_time();
            mLight_sleep_time = gsinfo.getLight_sleep_time();
            data.add(new float[]{1f, 0, 0.002f});
            sleepColors[2] = mContext.getResources().getColor(R.color.datesleepbg);
            sleepColors[1] = mContext.getResources().getColor(R.color.datesleepbg2);
            sleepColors[0] = mContext.getResources().getColor(R.color.datesleepbg3);
            if (mSleep_time==0)
            {
                mWake_time = 0;
                data.add(new float[]{1f, 0, 0.05f});
                sleepColors[2] = mContext.getResources().getColor(R.color.color_ffffff);
                sleepColors[1] = mContext.getResources().getColor(R.color.color_ffffff);
                sleepColors[0] = mContext.getResources().getColor(R.color.color_ffffff);
            }
            else {
                float end = 0;
                // Light minutes are split into two halves around the deep run, using integer
                // division, so a light value of 101 gives 50 per half.
                int avghx = mLight_sleep_time / 2;
                // Segment count: light 100 and deep 60 give 1 lead segment plus 50, 60, 50 and 50,
                // so 211 arrays in total.
                for (int i = 1; i <=avghx ; i++) {
                    end = 0.0032f;
                    data.add(new float[]{2f,end, 0.0012f});          //轻睡
                }
                for (int i = 1; i <=mDeep_sleep_time ; i++) {
                    end += 0.0012f;
                    data.add(new float[]{3f,end, 0.0012f});            //深睡
                }
                for (int i = 1; i <=avghx ; i++) {
                    end += 0.0012f;
                    data.add(new float[]{2f,end, 0.0012f});            //轻睡
                }
                for (int i = 1; i <=avghx ; i++) {
                    end += 0.0012f;
                    data.add(new float[]{1f,end, 0.0012f});
                }
            }
        }
        // Axis labels are fixed and do not depend on the loaded data.
        List<String> xValue = new ArrayList<>();
        xValue.add("23:00");
        xValue.add("24:00");
        xValue.add("1:00");
        xValue.add("2:00");
        xValue.add("3:00");
        xValue.add("4:00");
        xValue.add("5:00");
        xValue.add("6:00");
        xValue.add("7:00");
        // Colours are passed in index order 0, 1, 2, which the branches above fill for either the
        // real or the placeholder case.
        mSleepView.setLineColor(sleepColors[0], sleepColors[1], sleepColors[2]);
        mSleepView.setDataSource(data, xValue);
        mSleepView.setWidthRatio(0.04f);
    }

    /**
     * 睡眠分析
     *
     * @return 睡眠分数
     */
    private int sleepScore() {
        int result = 100;
        // Deep minutes as a percentage of 500. For example, 60 gives 12 and a score of 17, 100
        // gives 20 and 45, and 150 gives 30 and 35. The result stays at 100 only when this value
        // is negative.
        int score = mDeep_sleep_time * 100 / (int) sleeptime;

        if (score >= 0 && score <= 5) {
            result = 2 * score;
        } else if (score > 5 && score <= 15) {
            result = score * 1 + 5;
        } else if (score > 15 && score <= 25) {
            result = score * 2 + 5;
        } else if (score > 25) {
            result = score * 1 + 5;
        }
        return result;
    }

    /**
     * The "yyyy-MM" label plus "-01" is parsed as a date and moved by i months (1 is back, -1 is
     * forward). The range, label and month length all come from the resulting month.
     */
    private void setMonthParm(String mNowDate, int i) {
        String mLastMonth = DateUtil.getLastMonth(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), mNowDate + "-01"), i);
        mMonthStartAndLastDay = DateUtil.getMonthStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), mLastMonth));
        mStartDate = mMonthStartAndLastDay[0];
        mEndDate = mMonthStartAndLastDay[1];
        tv_date.setText(mStartDate.substring(0, 7));
        mMaxDay = Integer.valueOf(mEndDate.substring(8, 10));
    }

    /**
     * Moves the week by i (7 is back, -7 is forward). If the new week is outside the bounds it
     * returns with no change, and the caller then reloads the same range.
     */
    private void setWeekParm(String mNowDate, int i) {
        String mLastWeek = DateUtil.getLastWeek(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), mNowDate), i);

        String[] weekDays = DateUtil.getWeekStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), mLastWeek));
        // These are string comparisons, which follow date order when both sides are fixed-width
        // yyyy-MM-dd dates.
        if (i < 0 && mMaxWeekDate.compareTo(weekDays[0]) < 0)
            return;
        if (i > 0 && mMinWeekDate.compareTo(weekDays[0]) > 0)
            return;
        mWeekStartAndLastDay = weekDays;


        mStartDate = mWeekStartAndLastDay[0];
        mEndDate = mWeekStartAndLastDay[1];

        tv_date.setText(mStartDate + getResources().getString(R.string.str_to) + mEndDate);
    }

}
