/*
 * Shows calorie consumption for one day, one week or one month as a bar chart plus a grid of
 * summary figures. initDatas opens the day view. After that, each tap in onViewClicked first sets
 * the shared range fields (mSelType, mStartDate, mEndDate, mMaxDay) and then runs the same three
 * steps in order: initData reads records and fills the bar values and totals, showList turns the
 * totals into grid items, and showBarChart redraws the chart. Records come from DbHelper for the
 * two watch protocols and for day mode on every device; week and month views for other devices
 * read HomeData. Values are first bucketed in a map by hour, date or day of month, then turned
 * into bars.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home;

import android.content.Context;
import android.graphics.Matrix;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.basic.ui.activity.BaseActivity;
import com.example.basic.widget.CommonTopView;
import com.example.blesdk.database.DbHelper;
import com.example.blesdk.database.entity.StepData;
import com.example.blesdk.protocol.ProtocolUtil;
import com.example.blesdk.utils.LogUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.StepDataVo;
import com.syrenor.mactivepro.mcwear.db.dao.HomeData;
import com.syrenor.mactivepro.mcwear.db.entity.HomeDataInfo;
import com.syrenor.mactivepro.mcwear.view.adapter.KCalShowAdapter;
import com.syrenor.mactivepro.mcwear.view.chart.StepBarChartHelper;
import com.syrenor.mactivepro.util.DateUtil;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.util.dp.Utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 卡路里
 */
public class CalActivity extends BaseActivity {
    /**
     * 顶部标题栏
     */
    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;
    /**
     * 类型
     */
    private int mSelType = 1;
    /**
     * 当前时间
     */
    private String mNowDate = Utils.date2String(new Date());
    /**
     * 当天时间
     */
    private String mCurrentDate = Utils.date2String(new Date());
    /**
     * 当天相对索引
     */
    private int mDay = 1;
    /**
     * 最大天数
     */
    private int mMaxDay = 7;

    /**
     * 月的第一天和最后一天
     */
    private String[] mMonthStartAndLastDay = DateUtil.getMonthStartDayAndEndDay(new Date());
    /**
     * 当前周的第一天和最后一天
     */
    private String[] mWeekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(new Date());

    /**
     * 月
     */
    private int mMonth = 12;
    /**
     * 周
     */
    private int mWeek = 7;
    /**
     * 当前消耗
     */
    private int mNowConsume = 0;
    /**
     * 本次总消耗卡路里
     */
    private int mTotalConsume = 0;
    /**
     * 本次平均消耗卡路里
     */
    private int mAvgConsume = 0;
    /**
     * 峰值
     */
    private int mHightConsume = 0;

    /**
     * 查询最小日期
     */
    private String mMinMonth = DateUtil.getLastMonth(new Date(), 12);
    /**
     * 查询最大周
     */
    private String mMaxWeekDate = "";
    /**
     * 查询最小周
     */
    private String mMinWeekDate = "";


    /**
     * 日月年显示
     */
    @BindView(R.id.btnDay)
    Button btnDay;
    @BindView(R.id.btnWeek)
    Button btnWeek;
    @BindView(R.id.btnMonth)
    Button btnMonth;
    /**
     * 表格
     */
    @BindView(R.id.bar_chart_cal)
    BarChart barChart;
    /**
     * 日期
     */
    @BindView(R.id.tv_date)
    TextView tv_date;
    /**
     * 列表
     */
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    /**
     * x坐标
     */
    private List<String> xAxisValues;
    /**
     * y坐标
     */
    private List<BarEntry> yAxisValues;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 起始日期
     */
    private String mStartDate;
    /**
     * 结束日期
     */
    private String mEndDate;
    /**
     * 列表适配器
     */
    private KCalShowAdapter mAdapter;

    /**
     * Sets up the title bar with a back icon on the left and a help icon on the right, whose tap
     * opens the calorie tips dialog. It is called once from initDatas, before the first data load.
     */
    protected void initView() {
        tools_Bar.setLeftVisb(true);
        tools_Bar.setLeft(R.mipmap.back);
        tools_Bar.setIvRightImage(R.mipmap.helprs);
        tools_Bar.setRightVisib(true);
        tools_Bar.setTitle(this.getResources().getString(R.string.title_calorie));
        tools_Bar.setOnRightClickListener(new CommonTopView.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                DialogUtil.showHealthTisDialog(getActivity(), R.layout.dialog_health_cal_tips);
            }
        });
    }

    /**
     * Each branch that changes the range updates the fields first and only then calls initData,
     * showList and showBarChart. initData reads mSelType, mStartDate, mEndDate and mMaxDay, and
     * the other two use the values initData produces.
     */
    @OnClick({R.id.fl_img_back, R.id.fl_img_next, R.id.btnWeek, R.id.btnMonth, R.id.btnDay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_img_back: //上一次
                //日
                if (mSelType == 1 && (mDay >= -6)) {
                    // mDay is 1 on the start date and this branch runs while it is at least -6, so
                    // up to eight steps back are possible. After the eighth, mDay is -7 and
                    // further taps do nothing; each step sets both range ends to the new single
                    // day.
                    mDay = mDay - 1;
                    mNowDate = DateUtil.getBeforeIndexDateString(mNowDate, 1);
                    tv_date.setText(mNowDate);
                    mStartDate = mEndDate = mNowDate;
                    initData();
                    showList();
                    showBarChart();
                } else if (mSelType == 2) {//周
                    // In week mode tv_date holds start, str_to and end, so its first 10 characters
                    // are the shown week's start date. A positive step is checked against
                    // mMinWeekDate in setWeekParm; if it fails, the fields stay unchanged and the
                    // same week is simply reloaded below.
                    setWeekParm(tv_date.getText().toString().substring(0, 10), 7);
                    initData();
                    showList();
                    showBarChart();
                } else if (mSelType == 3) {//月
                    String curTime = tv_date.getText().toString();
                    // In month mode tv_date shows only 'yyyy-MM', which is compared with the month
                    // part of mMinMonth (getLastMonth with 12, taken at creation) to stop stepping
                    // further back.
                    if (curTime.equals(mMinMonth.substring(0, 7))) return;
                    setMonthParm(curTime, 1);
                    initData();
                    showList();
                    showBarChart();
                }
                break;
            case R.id.fl_img_next:
                //日
                if (mSelType == 1 && mDay < 1) {
                    // Forward in day mode is allowed only while mDay is below 1, so the view
                    // cannot pass mCurrentDate. mDay is raised together with the date so it keeps
                    // counting days relative to that date.
                    mNowDate = DateUtil.getAfterIndexDateString(mNowDate, 1);
                    tv_date.setText(mNowDate);
                    mStartDate = mEndDate = mNowDate;
                    mDay = mDay + 1;
                    initData();
                    showList();
                    showBarChart();
                } else if (mSelType == 2) {//周
                    // A negative step is checked in setWeekParm against mMaxWeekDate, the end of
                    // the week that was current when initDatas ran.
                    setWeekParm(tv_date.getText().toString().substring(0, 10), -7);
                    initData();
                    showList();
                    showBarChart();
                } else if (mSelType == 3) {//月
                    String curTime = tv_date.getText().toString();
                    // The forward limit is the month of mCurrentDate, the date taken when the
                    // activity was created.
                    if (curTime.equals(mCurrentDate.substring(0, 7))) return;
                    setMonthParm(curTime, -1);
                    initData();
                    showList();
                    showBarChart();
                }
                break;

            case R.id.btnDay: //日
                btnDay.setBackgroundResource(R.drawable.btn_query);
                btnDay.setTextColor(getResources().getColor(R.color.colorWhite));
                btnWeek.setBackgroundResource(R.drawable.btn_query_n);
                btnWeek.setTextColor(getResources().getColor(R.color.colorTitle));
                btnMonth.setBackgroundResource(R.drawable.btn_query_n);
                btnMonth.setTextColor(getResources().getColor(R.color.colorTitle));
                // Day mode always restarts from mCurrentDate with mDay back at 1, dropping any
                // earlier day navigation.
                tv_date.setText(mCurrentDate);
                mNowDate = mCurrentDate;
                mDay = 1;
                mSelType = 1;
                mStartDate = mEndDate = mCurrentDate;
                initData();
                showList();
                showBarChart();
                break;
            case R.id.btnWeek:  //周
                btnDay.setBackgroundResource(R.drawable.btn_query_n);
                btnDay.setTextColor(getResources().getColor(R.color.colorTitle));
                btnWeek.setBackgroundResource(R.drawable.btn_query);
                btnWeek.setTextColor(getResources().getColor(R.color.colorWhite));
                btnMonth.setBackgroundResource(R.drawable.btn_query_n);
                btnMonth.setTextColor(getResources().getColor(R.color.colorTitle));

                mSelType = 2;
                // The range comes from mWeekStartAndLastDay, which setWeekParm overwrites, so
                // re-entering week mode shows the week last navigated to. mMinWeekDate is
                // recomputed each time from the current week's start with a step of 28.
                mStartDate = mWeekStartAndLastDay[0];
                mEndDate = mWeekStartAndLastDay[1];
                mMinWeekDate = DateUtil.getLastWeek(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), DateUtil.getWeekStartDayAndEndDay(new Date())[0]), 28);
                tv_date.setText(mStartDate + this.getResources().getString(R.string.str_to) + mEndDate);
                mWeek = 7;
                initData();
                showList();
                showBarChart();
                break;
            case R.id.btnMonth: //月
                btnDay.setBackgroundResource(R.drawable.btn_query_n);
                btnDay.setTextColor(getResources().getColor(R.color.colorTitle));
                btnWeek.setBackgroundResource(R.drawable.btn_query_n);
                btnWeek.setTextColor(getResources().getColor(R.color.colorTitle));
                btnMonth.setBackgroundResource(R.drawable.btn_query);
                btnMonth.setTextColor(getResources().getColor(R.color.colorWhite));

                mSelType = 3;
                // Like week mode, this reuses mMonthStartAndLastDay as last set by setMonthParm.
                mStartDate = mMonthStartAndLastDay[0];
                mEndDate = mMonthStartAndLastDay[1];
                tv_date.setText(mStartDate.substring(0, 7));
                mMonth = 12;
                // mMaxDay must be set before initData, since clearData builds the month's x labels
                // from it. Characters 8-10 of the end date are its day: an end date ending in -30
                // gives 30 bars.
                mMaxDay = Integer.valueOf(mEndDate.substring(8, 10));
                initData();
                showList();
                showBarChart();
                break;
            default:
                break;
        }
    }


    private void showBarChart() {
        // Clearing, then resetting the minimum scale and the viewport matrix, drops any zoom or
        // pan left from the previous range before new data is drawn.
        barChart.clear();
        barChart.setScaleMinima(1f, 1f);
        barChart.getViewPortHandler().refresh(new Matrix(), barChart, true);
        // The helper receives the lists initData has just filled, mSelType, and the unit text
        // 'kcal'.
        StepBarChartHelper.setBarChart(barChart, xAxisValues, yAxisValues, 10f, R.color.datebg, R.layout.custom_marker_view, mSelType, "kcal");
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_cal;
    }


    @Override
    protected void initDatas() {
        // mContext is used by showList when it builds the grid layout manager.
        mContext = this;
        // The lists are created once here. clearData clears yAxisValues in place, but replaces
        // xAxisValues with a new list from DateUtil on every load.
        xAxisValues = new ArrayList<>();
        yAxisValues = new ArrayList<>();
        tv_date.setText(mCurrentDate);
        mSelType = 1;
        mStartDate = mEndDate = mCurrentDate;
        // mMaxWeekDate is fixed once here to the end of the current week and is the forward limit
        // for week navigation.
        mMaxWeekDate = mWeekStartAndLastDay[1];
        initView();
        initData();
        showList();
        showBarChart();
    }

    /**
     * 显示列表
     */
    private void showList() {
        // One column holds the single day figure; three columns place total, average and peak side
        // by side.
        int span = 1;
        if (mSelType == 1) {
            span = 1;
        } else if (mSelType == 2 || mSelType == 3) {
            span = 3;
        }
        // A new layout manager and adapter are built on every call, so the grid always matches the
        // current mode's item count.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, span) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        List<StepDataVo> datas = new ArrayList<>();
        // Type 3 carries the day's consumption. Types 0, 1 and 2 carry the range's total, average
        // and peak, in that order.
        if (mSelType == 1) {
            StepDataVo vo = new StepDataVo();
            vo.setType(3);
            vo.setConsume(mNowConsume);
            datas.add(vo);
        } else {
            StepDataVo vo = new StepDataVo();
            vo.setType(0);
            vo.setConsume(mTotalConsume);
            datas.add(vo);
            vo = new StepDataVo();
            vo.setType(1);
            vo.setConsume(mAvgConsume);
            datas.add(vo);
            vo = new StepDataVo();
            vo.setType(2);
            vo.setConsume(mHightConsume);
            datas.add(vo);
        }
        mAdapter = new KCalShowAdapter(datas);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 重置所有消耗卡路里
     */
    private void clearData() {
        //条目
        xAxisValues.clear();
        //sp值
        yAxisValues.clear();
        // The totals are zeroed before every load because initData only adds to them or raises
        // them.
        mNowConsume = 0;
        //总消耗卡路里
        mTotalConsume = 0;
        //平均消耗卡路里
        mAvgConsume = 0;
        //峰值
        mHightConsume = 0;
        switch (mSelType) {
            case 1:
                // Day mode uses DateUtil's hour list as x labels.
                mMaxDay = 1;
                xAxisValues = DateUtil.getHourlist();
                break;
            case 2:
                // A value of 7 drives the seven-step week loop in initData.
                mMaxDay = 7;
                xAxisValues = DateUtil.getWeeklist(mStartDate, getActivity());
                break;
            case 3:
                // Month mode keeps mMaxDay as set by btnMonth or setMonthParm, so it must already
                // hold the month's length here.
                xAxisValues = DateUtil.getDaylist(mMaxDay, mStartDate);
                break;
            default:
                break;
        }
    }

    private void initData() {
        clearData();

        Map<String, Integer> map = new HashMap<>();
        String date;

        //日
        if (mSelType == 1) {
            // The offset is the default zone's offset in milliseconds at the current moment.
            int timezoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()); // 获取时区偏移
            // String2long's value is scaled by 1000 before the millisecond offset is added, and
            // the sum is divided back by 1000 for the query below.
            long startTime = Utils.String2long(mStartDate + " 00:00:00") * 1000L + timezoneOffset; // 转为毫秒数并加上时区偏移
            long endTime = Utils.String2long(mEndDate + " 23:59:59") * 1000L + timezoneOffset;
            // For the two watch protocols the bounds are taken again without the timezone offset.
            if (ProtocolUtil.getInstance().isWatch() || ProtocolUtil.getInstance().isWatchForH()) {
                startTime = Utils.String2long(mStartDate + " 00:00:00");
                endTime = Utils.String2long(mEndDate + " 23:59:59");
            }
            for (StepData stepData : DbHelper.getInstance().getSportDataByTime(1, startTime / 1000, endTime / 1000)) {
                date = Utils.long2String(stepData.getTimeMill() * 1000L);
                // Watch protocols format with an explicit pattern; in both cases the hour is then
                // read from characters 11-13.
                if (ProtocolUtil.getInstance().isWatch() || ProtocolUtil.getInstance().isWatchForH())
                    date = Utils.long2String(stepData.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm:ss");
                //1cal=1000卡
                int consume = (int) Math.round((!ProtocolUtil.getInstance().isWatch() && !ProtocolUtil.getInstance().isWatchForH())
                        ? (new BigDecimal(stepData.getCalData() == null ? "0" : stepData.getCalData()).doubleValue() / 1000) :
                        (new BigDecimal(stepData.getCalData() == null ? "0" : stepData.getCalData()).doubleValue()));
                // Calorie values from other devices are divided by 1000 before rounding, while
                // watch values are used as stored. A null value counts as 0, and any rounded value
                // above 10000 is skipped.
                if (consume > 10000)
                    continue;

                // A length of 18 or more ensures the hour characters exist. In 'yyyy-MM-dd
                // HH:mm:ss', characters 11-13 are HH: '... 14:05:00' gives key '14'.
                if (date != null && date.length() >= 18) {
                    String day = date.substring(11, 13);
                    LogUtil.d("day--------->" + day + " cal:" + consume);

                    // Watch records are summed per hour; other devices keep the hour's largest
                    // value (see setMapval).
                    if ((ProtocolUtil.getInstance().isWatch()) ||
                            ProtocolUtil.getInstance().isWatchForH()) {
                        setMapval(map, day, consume, true);
                    } else {
                        setMapval(map, day, consume, false);
                    }
                }
            }
        } else {
            // For the watch protocols, week and month data come from the same DbHelper query, with
            // no timezone offset and no division by 1000.
            if (ProtocolUtil.getInstance().isWatch() || ProtocolUtil.getInstance().isWatchForH()) {
                long startTime = Utils.String2long(mStartDate + " 00:00:00");
                long endTime = Utils.String2long(mEndDate + " 23:59:59");
                for (StepData stepData : DbHelper.getInstance().getSportDataByTime(1, startTime / 1000, endTime / 1000)) {
                    date = Utils.long2String(stepData.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm:ss");

                    int consume = (int) Math.round(new BigDecimal(stepData.getCalData() == null ? "0" : stepData.getCalData()).doubleValue());
                    if (consume > 10000)
                        continue;

                    if (date != null && date.length() >= 18) {
                        if (mSelType == 2) {
                            // The full 'yyyy-MM-dd' is the week key, matching the dates generated
                            // in the week loop below.
                            String day = date.substring(0, 10);
                            LogUtil.d("week--------->" + day + " cal:" + consume);


                            // Here only isWatchForH sums values; isWatch keeps each day's largest
                            // record.
                            if (ProtocolUtil.getInstance().isWatchForH()) {
                                setMapval(map, day, consume, true);
                            } else {
                                setMapval(map, day, consume, false);
                            }
                        } else if (mSelType == 3) {
                            // Characters 8-10 are the day of month, matching the '%02d' keys of
                            // the month loop.
                            String day = date.substring(8, 10);

                            if (ProtocolUtil.getInstance().isWatchForH()) {
                                setMapval(map, day, consume, true);
                            } else {
                                setMapval(map, day, consume, false);
                            }
                        }
                    }
                }
            } else {
                // Other devices read HomeData for the range. Each entry's date needs at least 10
                // characters for the substrings below, and kcal values are always summed.
                List<HomeDataInfo> listInfo = new HomeData().getDataByDate(getActivity(), mStartDate, mEndDate);
                if (listInfo != null && listInfo.size() > 0) {
                    for (HomeDataInfo dataInfo : listInfo) {
                        date = dataInfo.getDate();
                        //消耗卡路里
                        int consume = dataInfo.getKcal();
                        if (consume > 10000)
                            continue;
                        if (mSelType == 2) {
                            setMapval(map, date.substring(0, 10), consume, true);
                        } else if (mSelType == 3) {
                            setMapval(map, date.substring(8, 10), consume, true);
                        }
                    }
                }
            }
        }

        //日
        if (mSelType == 1) {
            // The loop covers 0 to 24, but hour keys taken from HH are 00 to 23, so the 25th entry
            // at x 24 is always 0.
            for (int i = 0; i < 25; i++) {
                String hour = String.format("%02d", i);

                if (map.containsKey(hour)) {
                    double dNewSum = new BigDecimal(map.get(hour)).doubleValue();
                    LogUtil.d(hour + "-->" + dNewSum);
                    int num = (int) Math.round(dNewSum);

                    // For isWatch the hourly value is a running total, so the previous positive
                    // hour is subtracted: 120 at 08 and 150 at 09 give a bar of 30 at 09.
                    if (ProtocolUtil.getInstance().isWatch()) {
                        //不是累加 和上一个时间的相减
                        int preNum = getMapVal(map, i);
                        if (preNum > 0)
                            num -= preNum;
                    }

                    // The day figure shown in the list is the sum of the hourly bars.
                    mNowConsume += num;
                    yAxisValues.add(new BarEntry(i, num));
                } else {
                    yAxisValues.add(new BarEntry(i, 0));
                }
            }
            //实时步数数据
            StepData stepData = ProtocolUtil.getInstance().getRealTimeStepData();

            // For isWatchForH, the real-time calorie value divided by 1000 replaces the day total
            // when it is larger. A null value is first set to '0' on that shared object, and
            // Integer.valueOf throws NumberFormatException unless the value is a whole-number
            // string.
            if (ProtocolUtil.getInstance().isWatchForH() && stepData != null) {
                if (stepData.getCalData() == null) stepData.setCalData("0");
                if ((Integer.valueOf(stepData.getCalData()) / 1000) > mNowConsume)
                    mNowConsume = Integer.valueOf(stepData.getCalData()) / 1000;
            }
        }

        //周
        if (mSelType == 2) {
            int needAvg = 0;
            for (int i = 1; i <= mMaxDay; i++) {
                // Each day's key is built by adding (i - 1) * 24 hours to the week start, so it
                // matches the 'yyyy-MM-dd' keys stored above; bars sit at x 1 to 7.
                date = DateUtil.addDatebyHour(mStartDate, (i - 1) * 24, "yyyy-MM-dd");
                if (map.containsKey(date)) {
                    int consume = map.get(date);
                    // The value is an integer, so the two-place scale leaves it unchanged before
                    // it becomes a float bar height.
                    double d = new BigDecimal(consume).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//卡路里

                    if (mHightConsume < consume) {
                        mHightConsume = consume;
                    }

                    yAxisValues.add(new BarEntry(i, (float) d));
                    // Only days with a positive value count toward the average: 300, 0 and 150
                    // give a total of 450, two counted days and an average of 225.
                    if (consume > 0)
                        needAvg++;
                    mTotalConsume += consume;
                } else {
                    yAxisValues.add(new BarEntry(i, 0));
                }
            }
            if (needAvg > 0)
                mAvgConsume = mTotalConsume / needAvg;
        }
        //月
        if (mSelType == 3) {
            int needAvg = 0;
            for (int i = 1; i <= mMaxDay; i++) {
                // Keys are the zero-padded day of month, e.g. '05' for i 5, matching the
                // substring(8, 10) keys above.
                if (map.containsKey(String.format("%02d", i))) {
                    int consume = map.get(String.format("%02d", i));

                    if (mHightConsume < consume) {
                        mHightConsume = consume;
                    }

                    double d = new BigDecimal(consume).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    yAxisValues.add(new BarEntry(i, (float) d));

                    if (consume > 0)
                        needAvg++;
                    mTotalConsume += consume;
                } else {
                    yAxisValues.add(new BarEntry(i, 0));
                }
            }
            // Integer division truncates: 100 and 51 give 151 / 2 = 75.
            if (needAvg > 0)
                mAvgConsume = mTotalConsume / needAvg;
        }
    }

    /**
     * 设置某个key的具体消耗卡路里
     */
    private void setMapval(Map<String, Integer> mpDate, String sDate, int bs, boolean bAdd) {
        // On an existing key, bAdd adds the new value; otherwise the larger value is kept. For 30
        // then 20, adding gives 50 and not adding gives 30. A new key always stores bs as it is.
        if (mpDate.containsKey(sDate)) {
            int calconsume = mpDate.get(sDate);
            if (bAdd) mpDate.put(sDate, bs + calconsume);
            else {
                if (bs > calconsume)
                    mpDate.put(sDate, bs);
            }
        } else {
            mpDate.put(sDate, bs);
        }
    }

    /**
     * 设置月相关参数
     */
    private void setMonthParm(String sDate, int month) {
        // sDate is the 'yyyy-MM' shown in tv_date, so '-01' is appended to parse it as that
        // month's first day. The month argument is passed to getLastMonth: 1 from the back arrow,
        // -1 from the forward arrow.
        String strTime = DateUtil.getLastMonth(DateUtil.getCustomDate(
                new SimpleDateFormat("yyyy-MM-dd"), sDate + "-01"), month);

        // The new range is the first and last day of the month containing strTime, and
        // mMonthStartAndLastDay keeps it for later returns to month mode.
        String[] time = DateUtil.getMonthStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), strTime));
        mMonthStartAndLastDay = time;
        mStartDate = mMonthStartAndLastDay[0];
        mEndDate = mMonthStartAndLastDay[1];
        tv_date.setText(mStartDate.substring(0, 7));
        // mMaxDay becomes the month's length, read from the end date's day characters, and sizes
        // both the labels and the bar loop.
        mMaxDay = Integer.valueOf(mEndDate.substring(8, 10));
    }

    /**
     * Moves from the shown week's start by the week argument through getLastWeek (7 from back, -7
     * from forward), then takes the start and end of the week containing the result. The range
     * fields and tv_date change only if the bound check below passes.
     */
    private void setWeekParm(String sDate, int week) {
        String strTime = DateUtil.getLastWeek(DateUtil.getCustomDate(
                new SimpleDateFormat("yyyy-MM-dd"), sDate), week);

        String[] time = DateUtil.getWeekStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), strTime));
        if (week < 0) {
            // Dates are compared as strings, which orders them correctly only while both use the
            // same zero-padded 'yyyy-MM-dd' form. A new week starting after mMaxWeekDate is
            // rejected.
            if (mMaxWeekDate.compareTo(time[0]) < 0) {
                return;
            }
        }

        if (week > 0) {
            // A new week starting before mMinWeekDate is rejected.
            if (mMinWeekDate.compareTo(time[0]) > 0) {
                return;
            }
        }

        mWeekStartAndLastDay = time;
        mStartDate = mWeekStartAndLastDay[0];
        mEndDate = mWeekStartAndLastDay[1];

        tv_date.setText(mStartDate + this.getResources().getString(R.string.str_to) + mEndDate);
    }

    /**
     * 前一个消耗卡路里
     */
    private int getMapVal(Map<String, Integer> mpDate, int idx) {
        // Used only for isWatch day data, to find the running total of the hour before idx. Hours
        // that are missing or hold 0 are passed over, so the search keeps going earlier; with idx
        // 0 the loop does not run and 0 is returned.
        int val = 0;
        // Walks down from the hour before idx and stops at the first positive value. The loop ends
        // at 0, so key "00" can be returned as the previous value.
        for (int i = idx - 1; i >= 0; i--) {
            String hour = String.format("%02d", i);
            if (mpDate.containsKey(hour)) {
                val = mpDate.get(hour);
            }
            if (val > 0)
                break;
        }
        return val;
    }
}
