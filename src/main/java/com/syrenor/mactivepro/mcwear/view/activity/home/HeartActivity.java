/*
 * Shows a heart-rate history screen with three modes held in mSelType: one day drawn as a line
 * chart of 288 five-minute slots, one week as seven candles, and one month as one candle per day.
 * Each button or arrow click updates mStartDate, mEndDate and the date label, then calls initData,
 * which queries stored readings and rebuilds the shared lists xAxisValues, yAxisValues and
 * mCandleValues plus mHeartRateRange, and then the matching chart method and showList. The back
 * and next arrows are bounded per mode by limits computed in initView. A broadcast receiver
 * registered in initView can replace the range text and refresh the list until onDestroy
 * unregisters it.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Matrix;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.basic.ui.activity.BaseActivity;
import com.example.basic.widget.CommonTopView;
import com.example.blesdk.database.DbHelper;
import com.example.blesdk.database.entity.HeartData;
import com.example.blesdk.protocol.ProtocolUtil;
import com.example.blesdk.utils.LogUtil;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.HeartDataVo;
import com.syrenor.mactivepro.mcwear.db.dao.HomeData;
import com.syrenor.mactivepro.mcwear.db.entity.HomeDataInfo;
import com.syrenor.mactivepro.mcwear.view.adapter.HeartShowAdapter;
import com.syrenor.mactivepro.mcwear.view.chart.OxgCandleStickChartHelper;
import com.syrenor.mactivepro.mcwear.view.chart.OxgLineChartHelper;
import com.syrenor.mactivepro.util.DateUtil;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.util.StringUtils;
import com.syrenor.mactivepro.util.dp.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 *  心率；
 */
public class HeartActivity extends BaseActivity {
    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;
    @BindView(R.id.btnDay)
    Button btnDay;
    @BindView(R.id.btnWeek)
    Button btnWeek;
    @BindView(R.id.btnMonth)
    Button btnMonth;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.line_chart_heart)
    LineChart mLineChart;
    @BindView(R.id.candleStick_chart_heart)
    CandleStickChart mCandleStickChart;
    @BindView(R.id.candleStick_chart_heartmonth)
    CandleStickChart mCandleStickChartMonth;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    private int mSelType = 1;//1 day, 2 week, 3 month
    /**
     * mNowDate is the day shown in day mode and moves one day per arrow click, while mCurrentDate
     * stays today and serves as the upper bound and as the reset value for the Day button.
     */
    private String mNowDate = Utils.date2String(new Date());
    private String mCurrentDate = Utils.date2String(new Date());
    private int mDay = 1;
    /**
     * First and last day of the current month and week as yyyy-MM-dd strings in index 0 and 1;
     * setMonthParm and setWeekParm replace them as the user pages.
     */
    private String[] mMonthStartAndLastDay = DateUtil.getMonthStartDayAndEndDay(new Date());
    private String[] mWeekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(new Date());
    /**
     * Number of x slots for the candles: initData sets it to 7 for day and week, while btnMonth
     * and setMonthParm set it to the last day of the shown month, so a 30-day month gives 30
     * candles.
     */
    private int mMaxDay = 7;
    private int mMonth = 12;
    private int mWeek = 7;
    /**
     * Lower paging bounds, filled once in initView.
     */
    private String mMinDayStartDate;
    private String mMinWeekStartDate;
    private String mMinMonthStartDate;
    /**
     * Overall high and low of the period, taken from indexes 1 and 2 of getAverageAndMaxValueHeart
     * in initData.
     */
    private int mHightHeartRate = 0;
    private int mLowHeartRate = 0;
    /**
     * An empty string means no range yet; the candle loops in initData test for it so that only
     * the first day found with data sets the range.
     */
    private String mHeartRateRange = "";
    /**
     * Shared between initData, which fills them, and the chart methods, which draw them; initData
     * replaces xAxisValues with a new list on each call.
     */
    List<Entry> yAxisValues = new ArrayList<>();
    private List<String> xAxisValues = new ArrayList<>();
    ArrayList<CandleEntry> mCandleValues = new ArrayList<>();
    private String mStartDate;
    private String mEndDate;
    private HeartShowAdapter mAdapter;

    /**
     * Earliest month the back arrow can reach in month mode, twelve months before now; only its
     * yyyy-MM part is compared with the label.
     */
    private String mMinMonth = DateUtil.getLastMonth(new Date(), 12);
    private Context mContext;

    private MyBroadcastReceiver mMyBroadcastReceiver;
    /**
     * Week paging bounds compared as strings in setWeekParm, which works because yyyy-MM-dd
     * strings sort in date order.
     */
    private String mMaxWeekDate = "";
    private String mMinWeekDate = "";

    /**
     * Unregisters the receiver that initView registered; the null check covers a screen where
     * initView never ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMyBroadcastReceiver != null) {
            mContext.unregisterReceiver(mMyBroadcastReceiver);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_heart;
    }

    protected void initView() {
        // Day mode may go back seven days from today; week mode may go back mWeek*7 = 49 days from
        // this week's first day, which is seven weeks. These week bounds are fixed here and are
        // not moved by later paging.
        mMinDayStartDate = DateUtil.getAfterIndexDateString(mCurrentDate, -mMaxDay);
        mMinWeekStartDate = DateUtil.getAfterIndexDateString(mWeekStartAndLastDay[0], -(mWeek * 7));
        mMaxWeekDate = mWeekStartAndLastDay[0];
        mMinWeekDate = mMinWeekStartDate;

        mMinMonthStartDate = DateUtil.getBeginDayofMonth(mMonthStartAndLastDay[0], -mMonth);
        tools_Bar.setLeftVisb(true);
        tools_Bar.setLeft(R.mipmap.back);
        tools_Bar.setIvRightImage(R.mipmap.helprs);
        tools_Bar.setRightVisib(true);
        tools_Bar.setTitle(getResources().getString(R.string.title_heart_rate));
        tools_Bar.setOnRightClickListener(new CommonTopView.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                DialogUtil.showHealthTisDialog(getActivity(), R.layout.dialog_health_heart_tips);
            }
        });

        mLineChart.setVisibility(View.VISIBLE);
        mCandleStickChart.setVisibility(View.GONE);
        mCandleStickChartMonth.setVisibility(View.GONE);

        btnDay.setBackgroundResource(R.drawable.btn_query_heart);
        btnDay.setTextColor(getResources().getColor(R.color.colorWhite));
        // Registration goes through mContext, so initDatas must assign it before it calls
        // initView.
        if(mMyBroadcastReceiver == null) {
            mMyBroadcastReceiver = new MyBroadcastReceiver();
        }
        IntentFilter intentFilter = new IntentFilter("com.syrenor.mactivepro.mcwear.heartrate_value");
        mContext.registerReceiver(mMyBroadcastReceiver, intentFilter);
    }


    /**
     * Takes the background drawables and color resource ids for the three tabs in day, week, month
     * order; each caller gives the selected tab btn_query_heart and white text.
     */
    public void setBtnColors(int backDay, int backWeek, int backMonth,
                             int colorDay, int colorWeek, int colorMonth) {
        btnDay.setBackgroundResource(backDay);
        btnDay.setTextColor(ContextCompat.getColor(this, colorDay));
        btnWeek.setBackgroundResource(backWeek);
        btnWeek.setTextColor(ContextCompat.getColor(this, colorWeek));
        btnMonth.setBackgroundResource(backMonth);
        btnMonth.setTextColor(ContextCompat.getColor(this, colorMonth));
    }

    /**
     * Every branch that changes the period follows the same order: update the dates and the label,
     * run initData to rebuild the lists, then redraw the visible chart and the list. Drawing
     * before initData would show the previous period's data.
     */
    @OnClick({R.id.fl_img_back, R.id.fl_img_next, R.id.btnDay, R.id.btnWeek, R.id.btnMonth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_img_back:
                if (mSelType == 1) {
                    // Stops at the day seven days before today; the check compares the label text,
                    // so in day mode the label must hold the plain yyyy-MM-dd date.
                    if (tv_date.getText().toString().equals(mMinDayStartDate)) {
                        return;
                    }
                    mNowDate = DateUtil.getBeforeIndexDateString(mNowDate, 1);
                    tv_date.setText(mNowDate);
                    mStartDate = mNowDate;
                    mEndDate = mNowDate;
                    initData();
                    showLineChart();
                    showList();
                } else if (mSelType == 2) {
                    // The week label reads start, str_to, end, so its first ten characters are the
                    // shown week's first day. Passing 7 steps one week back, and setWeekParm
                    // leaves all state unchanged if that week starts before mMinWeekDate.
                    setWeekParm(tv_date.getText().toString().substring(0, 10), 7);
                    initData();
                    showCandleStickChart();
                    showList();
                } else if (mSelType == 3) {
                    String curMonth = tv_date.getText().toString();
                    // Month labels are yyyy-MM, so only the first seven characters of mMinMonth
                    // are compared; reaching that month stops further back steps.
                    if (curMonth.equals(mMinMonth.substring(0, 7))) {
                        return;
                    }
                    setMonthParm(curMonth, 1);
                    initData();
                    showCandleStickChart();
                    showList();
                }

                break;
            case R.id.fl_img_next:
                if (mSelType == 1) {
                    // Stops paging forward once the shown day is today.
                    if (tv_date.getText().toString().equals(mCurrentDate.substring(0, 10))) {
                        return;
                    }
                    mNowDate = DateUtil.getAfterIndexDateString(mNowDate, 1);
                    tv_date.setText(mNowDate);
                    mStartDate = mNowDate;
                    mEndDate = mNowDate;
                    mDay += 1;
                    initData();
                    showLineChart();
                    showList();
                } else if (mSelType == 2) {
                    // Passing -7 steps one week forward; setWeekParm refuses a week that starts
                    // after mMaxWeekDate.
                    setWeekParm(tv_date.getText().toString().substring(0, 10), -7);
                    initData();
                    showCandleStickChart();
                    showList();
                } else if (mSelType == 3) {
                    String curMonth = tv_date.getText().toString();
                    // Stops paging forward at the current month.
                    if (curMonth.equals(mCurrentDate.substring(0, 7))) {
                        return;
                    }
                    setMonthParm(curMonth, -1);
                    initData();
                    showCandleStickChart();
                    showList();
                }
                break;
            case R.id.btnDay:
                mLineChart.setVisibility(View.VISIBLE);
                mCandleStickChart.setVisibility(View.GONE);
                mCandleStickChartMonth.setVisibility(View.GONE);
                setBtnColors(R.drawable.btn_query_heart, R.drawable.btn_query_n, R.drawable.btn_query_n,
                        R.color.colorWhite, R.color.colorTitle, R.color.colorTitle);
                // The Day button always returns to today, whatever day was paged to.
                mNowDate = mCurrentDate;
                tv_date.setText(mCurrentDate);
                mSelType = 1;
                mStartDate = mCurrentDate;
                mEndDate = mCurrentDate;

                initData();
                showLineChart();
                showList();
                break;
            case R.id.btnWeek:
                mLineChart.setVisibility(View.GONE);
                mCandleStickChart.setVisibility(View.VISIBLE);
                mCandleStickChartMonth.setVisibility(View.GONE);
                setBtnColors(R.drawable.btn_query_n, R.drawable.btn_query_heart, R.drawable.btn_query_n,
                        R.color.colorTitle, R.color.colorWhite, R.color.colorTitle);
                mSelType = 2;
                // Reads mWeekStartAndLastDay, which setWeekParm updates while paging, so the Week
                // button shows the last week paged to rather than always the current one.
                mStartDate = mWeekStartAndLastDay[0];
                mEndDate = mWeekStartAndLastDay[1];
                tv_date.setText(mStartDate + getResources().getString(R.string.str_to) + mEndDate);
                mWeek = 7;
                initData();
                showCandleStickChart();
                showList();
                break;
            case R.id.btnMonth:
                mLineChart.setVisibility(View.GONE);
                mCandleStickChart.setVisibility(View.GONE);
                mCandleStickChartMonth.setVisibility(View.VISIBLE);
                setBtnColors(R.drawable.btn_query_n, R.drawable.btn_query_n, R.drawable.btn_query_heart,
                        R.color.colorTitle, R.color.colorTitle, R.color.colorWhite);
                mSelType = 3;
                // As with weeks, mMonthStartAndLastDay holds the last month paged to, not always
                // the current one.
                mStartDate = mMonthStartAndLastDay[0];
                mEndDate = mMonthStartAndLastDay[1];
                tv_date.setText(mStartDate.substring(0, 7));
                mMonth = 12;
                // Day count comes from the dd part of the yyyy-MM-dd end date, e.g. an end day of
                // 31 gives 31 candles.
                mMaxDay = Integer.valueOf(mEndDate.substring(8, 10));
                initData();
                showCandleStickChart();
                showList();
                break;
        }
    }

    /**
     * Builds the list under the chart: day mode gets four items of types 0 to 3 in a two-column
     * grid, while week and month modes get one type-4 item carrying mHeartRateRange in one column.
     * A new layout manager and adapter are created on every call, and vertical scrolling is turned
     * off.
     */
    private void showList() {
        List<HeartDataVo> vos = new ArrayList<>();
        int line = 1;
        if (mSelType == 1) {
            HeartDataVo vo = new HeartDataVo();
            vo.setType(0);
            vos.add(vo);

            vo = new HeartDataVo();
            vo.setType(1);
            vos.add(vo);

            vo = new HeartDataVo();
            vo.setType(2);
            vos.add(vo);
            vo = new HeartDataVo();
            vo.setType(3);
            vos.add(vo);

            line = 2;
        } else if (mSelType == 2) {
            HeartDataVo vo = new HeartDataVo();
            vo.setType(4);
            vo.setRange(mHeartRateRange);
            vos.add(vo);
        } else if (mSelType == 3) {
            HeartDataVo vo = new HeartDataVo();
            vo.setType(4);
            vo.setRange(mHeartRateRange);
            vos.add(vo);
        } else {
            line = 2;
        }

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, line) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new HeartShowAdapter(vos);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Sets the screen up in day mode for today. mContext is set first because initView registers
     * the receiver through it, and initData must fill the lists before showLineChart draws them.
     */
    @Override
    protected void initDatas() {
        mContext = this;
        tv_date.setText(mCurrentDate);
        mSelType = 1;
        mStartDate = mCurrentDate;
        mEndDate = mCurrentDate;
        initView();
        initData();
        showList();
        showLineChart();
        // Animates the first drawing over 1200 ms on x and 2000 ms on y.
        mLineChart.animateXY(1200, 2000);
    }

    /**
     * Clears the chart and redraws yAxisValues against xAxisValues with the unit text bpm.
     */
    private void showLineChart() {
        mLineChart.clear();
        OxgLineChartHelper.setLineChart(mLineChart, yAxisValues,
                xAxisValues, R.color.heartbgcolor, mSelType, "bpm");
    }

    /**
     * Resets zoom to 1x1 and the viewport matrix before drawing. Week mode draws on
     * mCandleStickChart and month mode on mCandleStickChartMonth, which are the charts the Week
     * and Month buttons make visible.
     */
    private void showCandleStickChart() {
        mCandleStickChart.clear();
        mCandleStickChart.setScaleMinima(1f, 1f);
        mCandleStickChart.getViewPortHandler().refresh(new Matrix(), mLineChart, true);
        if (mSelType == 2) {
            OxgCandleStickChartHelper.setCandleChart(mCandleStickChart, mCandleValues,
                    xAxisValues, R.color.heartbgcolor, mSelType, "bpm");
        } else {
            OxgCandleStickChartHelper.setCandleChart(mCandleStickChartMonth, mCandleValues,
                    xAxisValues, R.color.heartbgcolor, mSelType, "bpm");
        }
    }

    /**
     * Rebuilds the chart data for mStartDate to mEndDate in the mode mSelType. It clears the lists
     * and the range and picks the x labels, then collects readings: day mode keys each reading by
     * its five-minute slot, and week and month modes gather comma-joined readings per day, from
     * the heart-rate table for watch protocols or from HomeData records otherwise. All readings
     * also go into sBufAll for the overall high and low. Last it turns the maps into 288 line
     * entries or one candle per day.
     */
    private void initData() {
        xAxisValues.clear();
        mCandleValues.clear();
        yAxisValues.clear();
        mHeartRateRange = "";
        switch (mSelType) {
            case 1:
                mMaxDay = 7;
                xAxisValues = DateUtil.getMinlist();

                break;
            case 2:
                mMaxDay = 7;
                xAxisValues = DateUtil.getWeeklist(mStartDate, getActivity());
                break;
            case 3:
                xAxisValues = DateUtil.getDaylist(mMaxDay, mStartDate);
                break;
        }

        // mpDayVal maps a slot number to one bpm value; mpDate maps a day key to a comma-separated
        // list of readings.
        Map<String, Integer> mpDayVal = new HashMap<>();
        Map<String, String> mpDate = new HashMap<>();
        StringBuffer sBufAll = new StringBuffer();
        if (mSelType == 1) {
            // Offset of the device time zone from UTC in milliseconds at the present moment,
            // daylight saving included.
            int zoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
            // Outside the watch protocols the day bounds are multiplied by 1000, shifted by the
            // zone offset and divided back, so the query range moves by that offset. For watch
            // protocols the String2long values are used unshifted and then divided by 1000.
            long lStartTime = Utils.String2long(mStartDate + " 00:00:00") * 1000;
            long lEndTime = Utils.String2long(mEndDate + " 23:59:59") * 1000;
            lStartTime += zoneOffset;
            lEndTime += zoneOffset;
            if (ProtocolUtil.getInstance().isWatch() || ProtocolUtil.getInstance().isWatchForH()) {
                lStartTime = Utils.String2long(mStartDate + " 00:00:00");
                lEndTime = Utils.String2long(mEndDate + " 23:59:59");
            }
            lStartTime = lStartTime / 1000;
            lEndTime = lEndTime / 1000;

            List<HeartData> lst = DbHelper.getInstance().getSportDataByTime(2, lStartTime, lEndTime);
            for (HeartData hr : lst) {
                String sDate = Utils.long2String(hr.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm:ss");
                // A missing heart rate is read as 0, which the range check below then drops.
                int iHeartRate = Integer.valueOf(hr.getHeartRate() != null ? hr.getHeartRate() : "0");
                // Day mode keeps only readings from 55 to 200 bpm; week and month modes apply no
                // such filter.
                if (iHeartRate > 200 || iHeartRate < 55) {
                    continue;
                }
                int seconds = 0;
                // The length check guards the substrings of the 19-character yyyy-MM-dd HH:mm:ss
                // form. Hour and minute give the minute of the day, and dividing by 5 gives the
                // slot: 08:37 gives 8*60+37 = 517, which is slot 103. A later reading in the same
                // slot replaces the earlier one.
                if (sDate != null && sDate.length() >= 18) {
                    String sTime = sDate.substring(11, 16);
                    String[] times = sTime.split(":");
                    if (times.length > 1) {
                        seconds = Integer.valueOf(times[0]).intValue() * 60 + Integer.valueOf(times[1]).intValue();
                        mpDayVal.put((seconds / 5) + "", iHeartRate);
                    } else {
                        // A time that does not split on its colon is put in slot 0.
                        mpDayVal.put(seconds / 5 + "", iHeartRate);
                    }
                }
            }
        } else {
            if (ProtocolUtil.getInstance().isWatch() || ProtocolUtil.getInstance().isWatchForH()) {
                long lStartTime = Utils.String2long(mStartDate + " 00:00:00");
                long lEndTime = Utils.String2long(mEndDate + " 23:59:59");
                lStartTime = lStartTime / 1000;
                lEndTime = lEndTime / 1000;
                List<HeartData> lst = DbHelper.getInstance().getSportDataByTime(2, lStartTime, lEndTime);
                for (HeartData hr : lst) {
                    String sDate = Utils.long2String(hr.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm:ss");
                    String sHeartRate = hr.getHeartRate();
                    // Readings with a short or missing date or no heart rate are skipped.
                    if (sDate == null || sDate.length() < 18 || sHeartRate == null) {
                        continue;
                    }

                    if (mSelType == 2) {
                        // Week mode keys days by the full yyyy-MM-dd date and month mode by the
                        // two-digit dd; setCandleData appends each reading to that day's list.
                        setCandleData(mpDate, sDate.substring(0, 10), Integer.valueOf(sHeartRate));
                        sBufAll.append(sHeartRate).append(",");
                    } else if (mSelType == 3) {
                        setCandleData(mpDate, sDate.substring(8, 10), Integer.valueOf(sHeartRate));
                        sBufAll.append(sHeartRate).append(",");
                    }
                }
            } else {
                HomeData homeData = new HomeData();
                // HomeData gives per-day records; each record's hearts string is stored whole,
                // replacing any earlier record with the same day key.
                List<HomeDataInfo> lstOfHomeData = homeData.getDataByDate(getActivity(), mStartDate, mEndDate);
                if (lstOfHomeData != null && lstOfHomeData.size() > 0) {
                    for (HomeDataInfo info : lstOfHomeData) {
                        String sDateTime = info.getDate();//哪天的数据
                        String sHeartRate = info.getHearts();
                        LogUtil.i("heartrate-->" + sHeartRate);
                        if (mSelType == 2) {
                            mpDate.put(sDateTime.substring(0, 10), sHeartRate);
                            sBufAll.append(sHeartRate).append(",");
                        } else if (mSelType == 3) {
                            mpDate.put(sDateTime.substring(8, 10), sHeartRate);
                            sBufAll.append(sHeartRate).append(",");
                        }
                    }
                }
            }
        }

        // Indexes 1 and 2 of the result are used as the high and low over every reading of the
        // period; the buffer ends with a trailing comma.
        int[] comheartValues = Utils.getAverageAndMaxValueHeart(sBufAll.toString());
        LogUtil.i("getAverageAndMaxValueHeart-->" + sBufAll.toString());
        LogUtil.i("MaxValueHeart-->" + comheartValues[1]);
        mHightHeartRate = comheartValues[1];
        mLowHeartRate = comheartValues[2];
        if (mSelType == 1) {
            // one slot per 5 minutes over 24 hours
            for (int I = 0; I < 24 * 12; I++) {
                // Each entry's y value is the reading minus 30, so 72 bpm plots at 42; the line
                // chart helper receives these shifted values.
                if (mpDayVal.containsKey(String.valueOf(I))) {
                    int iVal = mpDayVal.get(String.valueOf(I));
                    Entry entry = new BarEntry(I, iVal - 30);
                    yAxisValues.add(entry);
                    LogUtil.d(I + "-->" + iVal);
                } else {
                    // An empty slot repeats the previous slot's value only when that slot held a
                    // real reading, so a gap fills for a single slot: readings in slots 10 and 14
                    // fill slot 11 and leave 12 and 13 at 0.
                    if (I > 0) {
                        if (mpDayVal.containsKey(String.valueOf(I - 1))) {
                            int iVal = mpDayVal.get(String.valueOf(I - 1));
                            LogUtil.d(I + " !containsKey-->" + iVal);
                            Entry entry = new BarEntry(I, iVal - 30);
                            yAxisValues.add(entry);
                            continue;
                        }
                    }
                    Entry entry = new BarEntry(I, 0f);
                    yAxisValues.add(entry);
                }
            }
        } else if (mSelType == 2) {
            for (int I = 1; I <= mMaxDay; I++) {
                String sDate = DateUtil.addDatebyHour(mStartDate, (I - 1) * 24, "yyyy-MM-dd");
                if (mpDate.containsKey(sDate)) {
                    int[] iVal = Utils.getAverageAndMaxValueHeart(mpDate.get(sDate));
                    float max = iVal[1];
                    float min = iVal[2];
                    CandleEntry ce = new CandleEntry(I, max, min, max, min);
                    // Only the first day with data sets the range, so later days do not widen it.
                    if (mHeartRateRange.equals("")) {
                        mHeartRateRange = StringUtils.double2String(min, 0) + "~" + StringUtils.double2String(max, 0);
                    }
                    mCandleValues.add(ce);
                } else {
                    CandleEntry ce = new CandleEntry(I, 0, 0, 0, 0);
                    mCandleValues.add(ce);
                }
            }
        } else if (mSelType == 3) {
            for (int I = 1; I <= mMaxDay; I++) {
                // Two-digit formatting makes the key match the dd keys built above, so day 5 looks
                // up 05.
                String sDate = String.format("%02d", I);
                if (mpDate.containsKey(sDate)) {
                    int[] iVal = Utils.getAverageAndMaxValueHeart(mpDate.get(sDate));
                    float max = iVal[1];
                    float min = iVal[2];
                    CandleEntry ce = new CandleEntry(I, max, min, max, min);
                    if (mHeartRateRange.equals("")) {
                        mHeartRateRange = StringUtils.double2String(min, 0) + "~" + StringUtils.double2String(max, 0);
                    }
                    mCandleValues.add(ce);
                } else {
                    CandleEntry ce = new CandleEntry(I, 0, 0, 0, 0);
                    mCandleValues.add(ce);
                }
            }
        }
    }

    /**
     * Stores val under sDate, replacing any earlier value.
     */
    private void setMapval(Map<String, Integer> mpDate, String sDate, int val) {
        mpDate.put(sDate, val);
    }

    /**
     * Appends val to the comma list kept for sDate, so 70 and then 75 give 70,75, the form
     * getAverageAndMaxValueHeart reads.
     */
    private void setCandleData(Map<String, String> mpDate, String sDate, int val) {
        if (mpDate.containsKey(sDate)) {
            mpDate.put(sDate, mpDate.get(sDate) + "," + val);
        } else {
            mpDate.put(sDate, val + "");
        }
    }

    /**
     * Moves the shown month by indx months through getLastMonth, starting from the first day of
     * the labelled yyyy-MM; the back arrow passes 1 and next passes -1. It then reloads the
     * month's first and last day, the label and mMaxDay, and the caller must run initData
     * afterwards.
     */
    private void setMonthParm(String selMonth, int indx) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        Date selDate = DateUtil.getCustomDate(sdf1, selMonth + "-01");
        selMonth = DateUtil.getLastMonth(selDate, indx);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        selDate = DateUtil.getCustomDate(sdf2, selMonth);
        mMonthStartAndLastDay = DateUtil.getMonthStartDayAndEndDay(selDate);
        mStartDate = mMonthStartAndLastDay[0];
        mEndDate = mMonthStartAndLastDay[1];
        tv_date.setText(mStartDate.substring(0, 7));
        mMaxDay = Integer.valueOf(mEndDate.substring(8, 10));
    }

    /**
     * Moves from selDateString through getLastWeek by day (7 back, -7 forward) and finds that
     * week's first and last day. A forward move past mMaxWeekDate or a back move before
     * mMinWeekDate returns without changing state, so the caller's initData redraws the same week.
     */
    private void setWeekParm(String selDateString, int day) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        Date selDate = DateUtil.getCustomDate(sdf1, selDateString);
        selDateString = DateUtil.getLastWeek(selDate, day);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        selDate = DateUtil.getCustomDate(sdf2, selDateString);
        String[] weekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(selDate);
        if (day < 0 && mMaxWeekDate.compareTo(weekStartAndLastDay[0]) < 0) {
            return;
        }
        if (day > 0 && mMinWeekDate.compareTo(weekStartAndLastDay[0]) > 0) {
            return;
        }
        mWeekStartAndLastDay = weekStartAndLastDay;
        mStartDate = mWeekStartAndLastDay[0];
        mEndDate = mWeekStartAndLastDay[1];
        tv_date.setText(mStartDate + getResources().getString(R.string.str_to) + mEndDate);
    }

    /**
     * Replaces mHeartRateRange with the string extra stored under the same key as the action and
     * rebuilds the list. The charts are not redrawn, and the next initData clears the value again.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.syrenor.mactivepro.mcwear.heartrate_value")) {
                mHeartRateRange = intent.getStringExtra("com.syrenor.mactivepro.mcwear.heartrate_value");
                showList();
            }
        }
    }
}
