/*
 * Shows step history for one day, one week or one month as a bar chart plus a grid of summary
 * tiles, with buttons to pick the mode and arrows to move through dates. Each mode change or arrow
 * press first updates mSelType and the mStartDate/mEndDate range, then calls initData, showList
 * and showBarChart in that order, because the last two read the totals and chart lists that
 * initData fills. initData takes raw records from DbHelper for day mode and for watch-type
 * devices, and otherwise takes daily HomeData rows. It merges them into maps keyed by hour, date
 * or day-of-month, then turns those maps into bars and totals.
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
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.example.basic.widget.CommonTopView;
import com.example.blesdk.database.DbHelper;
import com.example.blesdk.database.entity.StepData;
import com.example.blesdk.protocol.ProtocolUtil;
import com.example.blesdk.utils.LogUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.RunDataVo;
import com.syrenor.mactivepro.mcwear.db.dao.HomeData;
import com.syrenor.mactivepro.mcwear.db.entity.HomeDataInfo;
import com.syrenor.mactivepro.mcwear.view.adapter.StepShowAdapter;
import com.syrenor.mactivepro.mcwear.view.chart.StepBarChartHelper;
import com.syrenor.mactivepro.util.DateUtil;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.util.StringUtils;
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
 * 计步界面
 */
public class StepActivity extends BaseActivity {
    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;
    @BindView(R.id.btnDay)
    Button btnDay;
    @BindView(R.id.btnWeek)
    Button btnWeek;
    @BindView(R.id.btnMonth)
    Button btnMonth;
    @BindView(R.id.bar_chart_cal)
    BarChart barChart;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_date)
    TextView tv_date;
    /**
     * Recreated on every showList call and set on the RecyclerView each time.
     */
    StepShowAdapter mAdapter;

    /**
     * Set in initDatas; showList needs it to build the grid layout manager.
     */
    private Context mContext;

    //1.日 2.周 3.月
    private int mSelType = 1;
    //当前时间字符串
    private String mNowDate = Utils.date2String(new Date());
    //当前时间字符串
    private String mCurrentDate = Utils.date2String(new Date());
    //日期跳转天数
    private int mDay = 1;
    //统计天数
    private int mMaxDay = 7;
    /**
     * Month shown in month mode; setMonthParm replaces it, and the month button reuses whatever it
     * holds, so re-entering month mode shows the last month viewed.
     */
    private String[] mMonthStartAndLastDay = DateUtil.getMonthStartDayAndEndDay(new Date());
    /**
     * Week shown in week mode; only setWeekParm replaces it, after its range checks pass, and the
     * week button reuses it.
     */
    private String[] mWeekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(new Date());
    /**
     * Earliest month the back arrow can reach; only its first seven characters are compared
     * against the displayed yyyy-MM label.
     */
    private String mMinMonth = DateUtil.getLastMonth(new Date(), 12);
    /**
     * End date of the week containing today, set once in initDatas; forward week moves past it are
     * refused.
     */
    private String mMaxWeekDate = "";
    /**
     * Lower bound for backward week moves; empty until the week button computes it, and every
     * entry into week mode goes through that button.
     */
    private String mMinWeekDate = "";
    //设定月份/周/天
    private int mMonth = 12;
    /**
     * Shift handed to setWeekParm: passed as is by the back arrow and negated by the next arrow.
     */
    private int mWeek = 7;
    /**
     * Daily goal; initDatas replaces it with the stored preference, falling back to 10000. Day
     * tiles show it, and week/month counts compare each day against it.
     */
    private int mTargetStep = 10000;
    /**
     * Inclusive query range as yyyy-MM-dd strings; both equal in day mode, and the week or month
     * bounds otherwise.
     */
    private String mStartDate;
    private String mEndDate;

    /**
     * Bar labels; clearData clears this list and then reassigns it, so it must be non-null before
     * the first initData call.
     */
    private List<String> xAxisValues;
    /**
     * Bar values from initData: x 0 to 24 for hours in day mode, x starting at 1 for days in week
     * and month mode.
     */
    private List<BarEntry> yAxisValues;

    /**
     * Sum of the bar values; in day mode it can be raised to today's live count when that is
     * larger.
     */
    private int mStep = 0;
    /**
     * Number of days in a week or month whose steps reach mTargetStep, so it is a day count;
     * showList passes it to setActualDay.
     */
    private int mActualStep = 0;
    /**
     * Summed distance; showList divides it by 1000 for display.
     */
    private double mMile = 0;
    /**
     * Integer average over days with a positive count, and 0 when no day has steps.
     */
    private int mAvgStep = 0;

    /**
     * Tile models for the summary grid, cleared and refilled by showList.
     */
    private List<RunDataVo> mRunData = new ArrayList<RunDataVo>();

    /**
     * 标题栏设置
     */
    protected void initView() {
        // Back icon on the left, help icon on the right; the right icon opens the step tips
        // dialog.
        tools_Bar.setLeftVisb(true);
        tools_Bar.setLeft(R.mipmap.back);

        tools_Bar.setIvRightImage(R.mipmap.helprs);
        tools_Bar.setRightVisib(true);
        tools_Bar.setTitle(getResources().getString(R.string.str_step_counting));
        tools_Bar.setOnRightClickListener(new CommonTopView.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                DialogUtil.showHealthTisDialog(getActivity(), R.layout.dialog_health_step_tips);
            }
        });

        // Day mode is the starting selection, so its button starts in the selected style.
        btnDay.setBackgroundResource(R.drawable.btn_oxg_query);
        btnDay.setTextColor(getResources().getColor(R.color.colorWhite));
    }

    /**
     * showBarChart
     * 设置bar chart
     */
    private void showBarChart() {
        // Clearing the chart and resetting the scale minima and viewport matrix drops any zoom or
        // pan from the previous range, so new data is not drawn inside an old viewport.
        barChart.clear();
        barChart.setScaleMinima(1, 1);
        barChart.getViewPortHandler().refresh(new Matrix(), barChart, true);
        // mSelType tells the helper which mode is active; both lists must already be filled by
        // initData.
        StepBarChartHelper.setBarChart(barChart, xAxisValues, yAxisValues, 10f, R.color.datestepbg, R.layout.custom_marker_step_view, mSelType, " ");
    }

    /**
     * Each branch that changes the range ends with initData, showList and showBarChart, because
     * the last two read what initData computed.
     */
    @OnClick({R.id.fl_img_back, R.id.fl_img_next, R.id.btnDay, R.id.btnWeek, R.id.btnMonth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnDay:
                //日
                btnDay.setBackgroundResource(R.drawable.btn_oxg_query);
                btnDay.setTextColor(getResources().getColor(R.color.colorWhite));
                btnWeek.setBackgroundResource(R.drawable.btn_query_n);
                btnWeek.setTextColor(getResources().getColor(R.color.colorTitle));
                btnMonth.setBackgroundResource(R.drawable.btn_query_n);
                btnMonth.setTextColor(getResources().getColor(R.color.colorTitle));
                // Day mode always returns to mCurrentDate, which is fixed when the activity object
                // is created. mDay is reset so the back and forward limits start over.
                tv_date.setText(mCurrentDate);
                mNowDate = mCurrentDate;
                mDay = 1;
                mSelType = 1;
                mEndDate = mStartDate = mCurrentDate;
                initData();
                showList();
                showBarChart();
                break;
            case R.id.btnWeek:
                //周
                btnDay.setBackgroundResource(R.drawable.btn_query_n);
                btnDay.setTextColor(getResources().getColor(R.color.colorTitle));
                btnWeek.setBackgroundResource(R.drawable.btn_oxg_query);
                btnWeek.setTextColor(getResources().getColor(R.color.colorWhite));
                btnMonth.setBackgroundResource(R.drawable.btn_query_n);
                btnMonth.setTextColor(getResources().getColor(R.color.colorTitle));
                mSelType = 2;
                // Takes the stored week, which may be one reached earlier by navigation rather
                // than the current week.
                mStartDate = mWeekStartAndLastDay[0];
                mEndDate = mWeekStartAndLastDay[1];
                // Recomputed on each entry from the start of the current week; setWeekParm refuses
                // backward moves whose week start sorts before it.
                mMinWeekDate = DateUtil.getLastWeek(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), DateUtil.getWeekStartDayAndEndDay(new Date())[0]), 28);
                tv_date.setText(mStartDate + getResources().getString(R.string.str_to) + mEndDate);
                mWeek = 7;
                initData();
                showList();
                showBarChart();
                break;
            case R.id.btnMonth:
                //月
                btnDay.setBackgroundResource(R.drawable.btn_query_n);
                btnDay.setTextColor(getResources().getColor(R.color.colorTitle));
                btnWeek.setBackgroundResource(R.drawable.btn_query_n);
                btnWeek.setTextColor(getResources().getColor(R.color.colorTitle));
                btnMonth.setBackgroundResource(R.drawable.btn_oxg_query);
                btnMonth.setTextColor(getResources().getColor(R.color.colorWhite));
                mSelType = 3;
                mStartDate = mMonthStartAndLastDay[0];
                mEndDate = mMonthStartAndLastDay[1];
                tv_date.setText(mStartDate.substring(0, 7));
                mMonth = 12;
                // The day part of the month's last date sets the number of bars; for example, an
                // end date ending in 30 gives 30 bars keyed 01 to 30.
                mMaxDay = Integer.valueOf(mEndDate.substring(8, 10));
                initData();
                showList();
                showBarChart();
                break;
            case R.id.fl_img_back://日期左切换
                if (mSelType == 1) {
                    // mDay is 1 at the current date and drops by one per back step while it is at
                    // least -6. That allows at most eight steps back, from 1 down to -7.
                    if (mDay >= -6) {
                        mDay--;
                        mNowDate = DateUtil.getBeforeIndexDateString(mNowDate, 1);
                        tv_date.setText(mNowDate);
                        mEndDate = mStartDate = mNowDate;
                        initData();
                        showList();
                        showBarChart();
                    }
                } else if (mSelType == 2) {
                    // The week label begins with the start date, so its first ten characters
                    // recover it as yyyy-MM-dd.
                    String currentDate = tv_date.getText().toString().substring(0, 10);
                    // When setWeekParm refuses the move, the range stays the same and the same
                    // week is reloaded.
                    setWeekParm(currentDate, mWeek);
                    initData();
                    showList();
                    showBarChart();
                } else if (mSelType == 3) {
                    String currentDate = tv_date.getText().toString();
                    // In month mode the label holds yyyy-MM, so this comparison stops backward
                    // moves at the month in mMinMonth.
                    if (currentDate.equals(mMinMonth.substring(0, 7))) {
                        return;
                    }
                    // 1 moves back one month; the next arrow passes -1.
                    setMonthParm(currentDate, 1);
                    initData();
                    showList();
                    showBarChart();
                }
                break;
            case R.id.fl_img_next://日期右切换
                if (mSelType == 1) {
                    // Forward moves stop once mDay is back at 1, the value at mCurrentDate.
                    if (mDay < 1) {
                        mNowDate = DateUtil.getAfterIndexDateString(mNowDate, 1);
                        tv_date.setText(mNowDate);
                        mEndDate = mStartDate = mNowDate;
                        mDay++;
                        initData();
                        showList();
                        showBarChart();
                    }
                } else if (mSelType == 2) {
                    String currentDate = tv_date.getText().toString().substring(0, 10);
                    // The negative shift marks a forward move, which setWeekParm bounds by
                    // mMaxWeekDate.
                    setWeekParm(currentDate, -mWeek);
                    initData();
                    showList();
                    showBarChart();
                } else if (mSelType == 3) {
                    String currentDate = tv_date.getText().toString();
                    // Stepping forward stops at the month of mCurrentDate.
                    if (currentDate.equals(mCurrentDate.substring(0, 7))) {
                        return;
                    }
                    setMonthParm(currentDate, -1);
                    initData();
                    showList();
                    showBarChart();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void initDatas() {
        // Read before the first initData so the goal-based counts and tiles use the stored value.
        mTargetStep = SPUtils.getInstance().getInt("target_step_num_data", 10000);

        mContext = this;
        tv_date.setText(mCurrentDate);

        mSelType = 1;
        mEndDate = mStartDate = mCurrentDate;
        // Fixed to the end of today's week; navigation never changes it.
        mMaxWeekDate = mWeekStartAndLastDay[1];
        // Both lists are created before initData because clearData clears them first and would
        // fail on null.
        xAxisValues = new ArrayList<>();
        yAxisValues = new ArrayList<>();
        initView();
        initData();
        showList();
        btnDay.setBackgroundResource(R.drawable.btn_oxg_query);
        btnDay.setTextColor(getResources().getColor(R.color.colorWhite));
        showBarChart();
    }

    /**
     * 设置 gridview的数据
     */
    private void showList() {
        // Day mode shows three tiles in three columns; week and month show four tiles in two
        // columns.
        int nums=3;// default  mSelType值为1
        switch (mSelType){
            case 1:
                nums=3;
                break;
            case 2:
            case 3:
                nums=2;
                break;
        }
        // Vertical scrolling is disabled, so the grid itself never scrolls.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, nums) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // Rebuilt from the totals initData left in the fields, so this must run after initData.
        mRunData.clear();
        RunDataVo vo = null;
        // 0 步数 ，1 天数  2 距离
        vo=new RunDataVo();
        vo.setStep(mStep);
        vo.setType(0);
        mRunData.add(vo);

        vo=new RunDataVo();
        // Shown as the plain decimal string of mMile / 1000; for example, 2350.0 becomes "2.35".
        vo.setMile(mMile/1000+"");
        vo.setType(2);
        mRunData.add(vo);

        // Day mode adds a type 4 tile pairing the day's steps with the goal. The other modes add
        // the count of days meeting the goal (type 1) and the average (type 3).
        if(mSelType==1){
            //目标步数
            vo=new RunDataVo();
            vo.setTargetStep(mTargetStep);
            vo.setStep(mStep);
            vo.setType(4);
            mRunData.add(vo);
        }else{
            vo=new RunDataVo();
            vo.setActualDay(mActualStep);
            vo.setType(1);
            mRunData.add(vo);
            vo=new RunDataVo();
            vo.setAvgStep(mAvgStep);
            vo.setType(3);
            mRunData.add(vo);
        }

        // A fresh adapter replaces the previous one on every call.
        mAdapter = new StepShowAdapter(mRunData);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 清空集合，数据
     */
    private void clearData() {
        // Totals go back to zero so a reload does not add to the previous range.
        xAxisValues.clear();
        yAxisValues.clear();
        mStep = 0;
        mActualStep = 0;
        mMile = 0;
        mAvgStep = 0;
        // mMaxDay controls the week and month loops in initData. Month mode leaves it as the
        // caller set it from the month's last day.
        if (mSelType == 1)//日
        {
            mMaxDay = 1;
            // The label list returned by DateUtil replaces the list object rather than being
            // copied into it.
            xAxisValues = DateUtil.getHourlist();
        }
        if (mSelType == 2)//周
        {
            mMaxDay = 7;
            xAxisValues = DateUtil.getWeeklist(mStartDate, getActivity());
        }
        if (mSelType == 3)//月
        {
            xAxisValues = DateUtil.getDaylist(mMaxDay, mStartDate);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Resets the lists and totals before any record is merged.
        clearData();
        LogUtil.d(mStartDate + "-" + mEndDate);
        // Step totals per key: two-digit hours in day mode, yyyy-MM-dd in week mode, and two-digit
        // day-of-month in month mode.
        Map<String, Integer> mpDate = new HashMap<String, Integer>();
        // Distance per key; in day mode the key is a date or an hour depending on device type.
        Map<String, Double> mpDate_dis = new HashMap<String, Double>();
        HomeData hdDb = new HomeData();
        // Watch-type devices read raw DbHelper records in every mode; other devices use HomeData
        // rows for week and month.
        boolean bWatch=ProtocolUtil.getInstance().isWatch()||ProtocolUtil.getInstance().isWatchForH();
        if (mSelType == 1) {
            //日
            long mTimeZoneTime = TimeZone.getDefault().getOffset(System.currentTimeMillis());
            // Non-watch bounds are the parsed value times 1000 plus the offset, then divided by
            // 1000 below. Watch bounds skip the scaling and offset but get the same division.
            long lStartTime = (Utils.String2long(mStartDate + " 00:00:00") * 1000) + mTimeZoneTime;
            long lEndTime = (Utils.String2long(mEndDate + " 23:59:59") * 1000) + mTimeZoneTime;
            if (bWatch) {
                lStartTime = (Utils.String2long(mStartDate + " 00:00:00"));
                lEndTime = (Utils.String2long(mEndDate + " 23:59:59"));
            }
            lStartTime = lStartTime / 1000;
            lEndTime = lEndTime / 1000;
            List<StepData> stepData = DbHelper.getInstance().getSportDataByTime(1, lStartTime, lEndTime);
            if (stepData != null && stepData.size() > 0) {
                for (StepData sd : stepData) {
                    String sDate=Utils.long2String(sd.getTimeMill() * 1000L);
                    // A null step count or distance is treated as "0".
                    int nval = Integer.valueOf(StringUtils.int2String(sd.getStepNum() == null ? "0" : sd.getStepNum()));
                    String sDis = StringUtils.int2String(sd.getDistance() == null ? "0" : sd.getDistance());
                    // Watch records are formatted with an explicit yyyy-MM-dd HH:mm:ss pattern,
                    // and their distance string is used without conversion.
                    if (bWatch) {
                        //手表特殊算法
                        sDate = Utils.long2String(sd.getTimeMill() * 1000L,"yyyy-MM-dd HH:mm:ss");
                        sDis = sd.getDistance() == null ? "0" : sd.getDistance();
                    }
                    BigDecimal bdDis = new BigDecimal(sDis);
                    // Only records with a non-negative distance and a time string of at least 18
                    // characters are merged; the length check protects the date (0-10) and hour
                    // (11-13) substrings. A non-numeric distance string makes the BigDecimal
                    // constructor throw before this check.
                    if (bdDis.compareTo(new BigDecimal(0)) > -1 && sDate != null && sDate.length() >= 18) {
                        String sDate_d = sDate.substring(0, 10);
                        String sDate_h = sDate.substring(11, 13);
                        // isWatch sums steps per hour and keeps the largest distance per date.
                        // isWatchForH sums both, steps per hour and distance per date. Other
                        // devices keep the largest step value per hour and sum distance per hour.
                        if (ProtocolUtil.getInstance().isWatch()) {
                            setMapval(mpDate, sDate_h, nval, true);
                            setMapval_dis(mpDate_dis, sDate_d, bdDis.doubleValue(), false);
                        } else if (ProtocolUtil.getInstance().isWatchForH()) {
                            //H系列手表按累加计算
                            setMapval(mpDate, sDate_h, nval, true);
                            setMapval_dis(mpDate_dis, sDate_d, bdDis.doubleValue(), true);
                        } else {
                            setMapval(mpDate, sDate_h, nval, false);
                            setMapval_dis(mpDate_dis, sDate_h, bdDis.doubleValue(), true);
                        }
                    }
                }
            }
        } else {
            //周或者月
            if (!bWatch) {
                // Daily rows for the inclusive date range.
                List<HomeDataInfo> lstDateStep = hdDb.getDataByDate(getActivity(), mStartDate, mEndDate);
                if (lstDateStep != null && lstDateStep.size() > 0) {
                    for (HomeDataInfo sd : lstDateStep) {
                        String sDate = sd.getDate();
                        int nval = sd.getSteps();
                        double nDis = sd.getDistance();
                        // Scaled by 1000 before merging; showList divides by 1000 again for
                        // display.
                        nDis=nDis*1000;
                        BigDecimal bdDis = new BigDecimal(nDis);
                        // Week mode keys rows by full date and month mode by two-digit day;
                        // duplicates are summed in both.
                        if (mSelType == 2) {
                            sDate = sDate.substring(0, 10);
                            setMapval(mpDate, sDate, nval, true);
                            setMapval_dis(mpDate_dis, sDate, bdDis.doubleValue(), true);
                        } else if (mSelType == 3) {
                            //取天信息
                            sDate = sDate.substring(8, 10);
                            setMapval(mpDate, sDate, nval, true);
                            setMapval_dis(mpDate_dis, sDate, bdDis.doubleValue(), true);
                        }
                    }
                }
            } else {
                //手表
                long lStartTime = Utils.String2long(mStartDate + " 00:00:00");
                long lEndTime = Utils.String2long(mEndDate + " 23:59:59");
                lStartTime = lStartTime / 1000;
                lEndTime = lEndTime / 1000;
                List<StepData> stepData = DbHelper.getInstance().getSportDataByTime(1, lStartTime, lEndTime);
                if (stepData != null && stepData.size() > 0) {
                    for (StepData sd : stepData) {
                        String sDate = Utils.long2String(sd.getTimeMill() * 1000L,"yyyy-MM-dd HH:mm:ss");
                        int nval = Integer.valueOf(StringUtils.int2String(sd.getStepNum() == null ? "0" : sd.getStepNum()));
                        String sDis = sd.getDistance() == null ? "0" : sd.getDistance();
                        BigDecimal bdDis = new BigDecimal(sDis);
                        if (bdDis.compareTo(new BigDecimal(0)) > -1 && sDate != null && sDate.length() >= 18) {
                            if (mSelType == 2) {
                                sDate = sDate.substring(0, 10);
                                // H-series watches sum records per key; other watches keep the
                                // largest step and distance value per key.
                                if (ProtocolUtil.getInstance().isWatchForH()) {
                                    setMapval(mpDate, sDate, nval, true);
                                    setMapval_dis(mpDate_dis, sDate, bdDis.doubleValue(), true);
                                }else{
                                    setMapval(mpDate, sDate, nval, false);
                                    setMapval_dis(mpDate_dis, sDate, bdDis.doubleValue(), false);
                                }
                            } else if (mSelType == 3) {
                                //取天信息
                                sDate = sDate.substring(8, 10);
                                if (ProtocolUtil.getInstance().isWatchForH()) {
                                    setMapval(mpDate, sDate, nval, true);
                                    setMapval_dis(mpDate_dis, sDate, bdDis.doubleValue(), true);
                                }else{
                                    setMapval(mpDate, sDate, nval, false);
                                    setMapval_dis(mpDate_dis, sDate, bdDis.doubleValue(), false);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Builds 25 bars for hours 00 through 24; an hour with no record gets a zero bar.
        if (mSelType == 1) {
            //日
            for (int i = 0; i < 25; i++) {
                String sM = String.format("%02d", i);
                if (mpDate.containsKey(sM)) {
                    Integer nStep = mpDate.get(sM);
                    // For isWatch data, each hour has the nearest earlier positive hour
                    // subtracted. For example, with 00-07 empty, 08 = 500 and 09 = 800, the bars
                    // are 500 and 300. The subtraction reads the unmodified map values, and an
                    // hour with no earlier positive hour keeps its own value.
                    if (ProtocolUtil.getInstance().isWatch()) {
                        //手表累加的要减去上一时间段的
                        int nLastStep = getMapVal(mpDate, i);
                        if (nLastStep > 0) {
                            nStep = nStep - nLastStep;
                        }
                    }
                    mStep += nStep;
                    yAxisValues.add(new BarEntry(i, nStep));
                } else {
                    yAxisValues.add(new BarEntry(i, 0));
                }
            }
            // Sum over every distance key, whatever kind of key the branch above used.
            mMile = getMapval_dis(mpDate_dis);
            //实时步数更大时使用实时步数
            StepData stepToday = ProtocolUtil.getInstance().getRealTimeStepData();
            // Applies only when the shown day is today's date. The live count can raise mStep but
            // never lower it, and the hourly bars are left unchanged.
            if (stepToday != null && mStartDate.equals(Utils.date2String(new Date()))) {
                // A null live count is written back as "0" on that object before parsing.
                if (stepToday.getStepNum() == null) {
                    stepToday.setStepNum("0");
                }
                int nTodayStep = Integer.valueOf(stepToday.getStepNum());
                if (nTodayStep > mStep) {
                    mStep = nTodayStep;
                }
            }
        }
        if (mSelType == 2) {
            //周
            int nTtlStep = 0;
            // Seven bars for x 1 to 7. Each day's key is mStartDate moved by (i-1)*24 hours; for
            // example, i = 3 is two days after the week start.
            for (int i = 1; i <= mMaxDay; i++) {
                String date = DateUtil.addDatebyHour(mStartDate, (i - 1) * 24, "yyyy-MM-dd");
                int nStep = 0;
                if (mpDate.containsKey(date)) {
                    //判断有没有记录这个日期
                    nStep = mpDate.get(date);
                    mStep += nStep;
                    yAxisValues.add(new BarEntry(i, nStep));
                    if (nStep > 0) {
                        nTtlStep++;
                    }
                } else {
                    yAxisValues.add(new BarEntry(i, 0));
                }
                // Checked for every day, including days without a record. Example with goal 10000
                // and days 9000, 12000 and five empty: mStep 21000, nTtlStep 2, mAvgStep 10500,
                // mActualStep 1.
                if (nStep >= mTargetStep) {
                    mActualStep++;
                }
            }
            if (nTtlStep > 0) {
                // Integer division, with days of zero steps left out of the divisor.
                mAvgStep = mStep / nTtlStep;
            }
            mMile = getMapval_dis(mpDate_dis);
        }
        if (mSelType == 3) {
            int nTtlStep = 0;
            //月
            for (int i = 1; i <= mMaxDay; i++) {
                String sM = String.format("%02d", i);
                int nStep = 0;
                if (mpDate.containsKey(sM)) {
                    nStep = mpDate.get(sM);
                    mStep += nStep;
                    yAxisValues.add(new BarEntry(i, nStep));
                    if (nStep > 0) {
                        nTtlStep++;
                    }
                } else {
                    yAxisValues.add(new BarEntry(i, 0));
                }
                if (nStep >= mTargetStep) {
                    mActualStep++;
                }
            }
            if (nTtlStep > 0) {
                mAvgStep = mStep / nTtlStep;
            }
            mMile = getMapval_dis(mpDate_dis);
        }
        // Runs after every mode for H-series watches and scales their summed distance by 1000.
        if (ProtocolUtil.getInstance().isWatchForH()) {
            mMile=mMile*1000;
        }
    }

    /**
     * Merges one reading under sDate. The first reading is stored as is; later ones are added when
     * bAdd is true, and otherwise the larger value is kept. For example, 300 then 200 gives 500
     * with bAdd and 300 without.
     */
    private void setMapval(Map<String, Integer> mpDate, String sDate, int val, boolean bAdd) {
        if (mpDate.containsKey(sDate)) {
            //已有该日期记录时，累加或取较大值
            int nVal = mpDate.get(sDate);
            if (bAdd) {
                val += nVal;
                mpDate.put(sDate, val);
            } else {
                if (val > nVal) {
                    mpDate.put(sDate, val);
                }

            }
        } else {
            mpDate.put(sDate, val);
        }
    }

    /**
     * Moves the month range from the yyyy-MM label. "-01" is appended so the label parses as a
     * date, then DateUtil shifts it by Month (1 for back, -1 for forward as called here). The new
     * month's first and last dates replace mMonthStartAndLastDay, the query range, the label and
     * mMaxDay. It checks no bounds; the caller compares the label before calling.
     */
    private void setMonthParm(String currentDate, int Month) {
        String localMonth = DateUtil.getLastMonth(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), currentDate + "-01"), Month);
        mMonthStartAndLastDay = DateUtil.getMonthStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), localMonth));
        mStartDate = mMonthStartAndLastDay[0];
        mEndDate = mMonthStartAndLastDay[1];
        tv_date.setText(mStartDate.substring(0, 7));
        mMaxDay = Integer.valueOf(mEndDate.substring(8, 10));
    }

    /**
     * Shifts the displayed week start by iWeek through DateUtil and takes the bounds of the week
     * that date falls in. A forward move (negative iWeek) is refused when the new start sorts
     * after mMaxWeekDate, and a backward move when it sorts before mMinWeekDate. Zero-padded
     * yyyy-MM-dd text sorts in date order, which is why the string comparisons work. On refusal no
     * field or label changes.
     */
    private void setWeekParm(String currentDate, int iWeek) {
        String lastWeek = DateUtil.getLastWeek(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), currentDate), iWeek);
        // Stored in the field only after the range checks pass, so a refused week is not kept.
        String[] weekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), lastWeek));
        if ((iWeek < 0) && (mMaxWeekDate.compareTo(weekStartAndLastDay[0]) < 0)) {
            return;
        }
        if ((iWeek > 0) && (mMinWeekDate.compareTo(weekStartAndLastDay[0]) > 0)) {
            return;
        }
        mWeekStartAndLastDay = weekStartAndLastDay;
        mStartDate = mWeekStartAndLastDay[0];
        mEndDate = mWeekStartAndLastDay[1];
        tv_date.setText(mStartDate + getResources().getString(R.string.str_to) + mEndDate);
    }

    /**
     * Same merge rule as setMapval, applied to distances. Sums are built through BigDecimal values
     * of the two doubles and turned back into a double.
     */
    private void setMapval_dis(Map<String, Double> mpDate, String sDate, Double dis, boolean bAdd) {
        if (mpDate.containsKey(sDate)) {
            //已有该日期记录时，累加或取较大值
            Double dVal = mpDate.get(sDate);
            if (bAdd) {
                mpDate.put(sDate, new BigDecimal(dis).add(new BigDecimal(dVal)).doubleValue());
            } else {
                if (dis > dVal) {
                    mpDate.put(sDate, dis);
                }

            }
        } else {
            mpDate.put(sDate, dis);
        }
    }

    //向前查找最近一个有步数的时段
    private int getMapVal(Map<String, Integer> mpDate, int idx) {
        // Scans downward from idx-1 down to hour 00 inclusive. Returns 0 when no earlier hour has
        // a positive count.
        int nStep = 0;
        for (int i = idx - 1; i >= 0; i--) {
            String sM = String.format("%02d", i);
            if (mpDate.containsKey(sM)) {
                nStep = mpDate.get(sM);
            }
            if (nStep > 0) {
                break;
            }
        }
        return nStep;
    }

    /**
     * Totals every map value with BigDecimal and returns the sum as a double, giving 0.0 for an
     * empty map; it also prints each entry to standard output.
     */
    private Double getMapval_dis(Map<String, Double> mpDate) {
        BigDecimal bdSumVal = new BigDecimal(0);
        for (Map.Entry<String, Double> entry : mpDate.entrySet()) {
            System.out.println(entry.getKey() + "," + entry.getValue());
            bdSumVal = bdSumVal.add(new BigDecimal(entry.getValue()));
        }
        return bdSumVal.doubleValue();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_step;
    }
}
