package com.syrenor.mactivepro.ui.fragment.step;

import android.graphics.Color;
import android.graphics.Matrix;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.RunDataVo;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.ui.fragment.BaseFragment;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.syrenor.mactivepro.mcwear.view.chart.help.BarChartHelper;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;
import com.syrenor.mactivepro.util.StringUtils;
import com.syrenor.mactivepro.util.dp.Utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Shows one calendar month of the user's step records as one bar per day, with the month's total
 * and average steps. initDatas and the date view's back/next listeners set mStartDate and
 * mEndDate. initData then sums the records by day-of-month and showBarChart draws the result.
 * mMaxDay, the number of days in the month, comes from the end date and decides both how many bars
 * there are and which labels are used. Tapping a bar shows the label for that day and its step
 * count.
 */
public class StepMonthFragment extends BaseFragment {
    @BindView(R.id.cd_date)
    CommonDateView commonDateView;
    @BindView(R.id.bar_chart_step)
    BarChart barChart;

    private List<BarEntry> yAxisValues;
    private List<String> xAxisValues;

    private String mStartDate;
    private String mEndDate;
    /**
     * Start and end of the month as a two-element array, first filled from the current date;
     * setMonthParm and setStartData replace it.
     */
    private String[] mMonthStartAndLastDay = DateUtil.getMonthStartDayAndEndDay(new Date());
    private List<RunDataVo> mRunData = new ArrayList<>();

    /**
     * 目标步数
     */
    private int mTargetStep = 10000;

    @BindView(R.id.tv_heart_time)
    TextView tvStepTime;
    @BindView(R.id.tv_step_num)
    TextView tvStepNum;
    @BindView(R.id.tv_month_total_step)
    TextView tvMonthTotalStep;
    @BindView(R.id.tv_month_avg_step)
    TextView tvMonthAvgStep;
    private int mStep = 0;
    private double mMile = 0;
    private int mAvgStep = 0;

    /**
     * The starting 7 is always replaced by the day part of the end date, in initDatas and again in
     * clearData, before any bars are built.
     */
    private int mMaxDay = 7;//当月天数

    @Override
    protected void initDatas() {
        xAxisValues = new ArrayList<>();
        yAxisValues = new ArrayList<>();
        // Selection type 3 is set before the dates are read, so the start and end returned match
        // this mode.
        commonDateView.setSelType(3);
        mStartDate = commonDateView.getStartDate();
        mEndDate = commonDateView.getEndDate();
        // Characters 8 to 10 of "yyyy-MM-dd" are the day of the month, so the last day of a 30-day
        // month gives 30.
        mMaxDay = Integer.valueOf(mEndDate.substring(8, 10));
        initView();
        initData();
        showBarChart();
    }

    private void initView() {
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The label list is looked up by the bar's x, which is the day number from 1 to
                // mMaxDay. The list from DateUtil.getDaylist therefore needs an entry at each of
                // those indexes, written as "something#shown text"; only the part after '#' is
                // shown.
                String date_time = xAxisValues.get((int) e.getX());
                String time = date_time.split("#")[1];
                tvStepTime.setText(time);
                tvStepNum.setText(getStepString((int) e.getY(), getString(R.string.unit_step)));
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Back and next both store the new month range and then rebuild and redraw.
        commonDateView.setOnBackListener((startDate, endDate) -> {
            mStartDate = startDate;
            mEndDate = endDate;
            initData();
            showBarChart();
        });
        commonDateView.setOnNextClickListener((startDate, endDate) -> {
            mStartDate = startDate;
            mEndDate = endDate;
            initData();
            showBarChart();
        });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_step_week;
    }

    private void showBarChart() {
        // Resets the zoom scale and the viewport matrix so a zoom from the previous month is not
        // kept, then highlights the first entry.
        barChart.clear();
        barChart.setScaleMinima(1f, 1f);
        barChart.getViewPortHandler().refresh(new Matrix(), barChart, true);
        BarChartHelper.setBarChart(barChart, xAxisValues, yAxisValues, 10.0f, R.color.step_bar_bg, R.layout.custom_marker_step_view, 3, " ");
        barChart.highlightValue(0, 0);
    }

    private void initData() {
        clearData();
        LogUtil.d(mStartDate + "-" + mEndDate);
        Map<String, Integer> map = new HashMap<>();
        HashMap<String, Double> map1 = new HashMap<>();

        // Both bounds are converted from milliseconds to seconds to match the stored timeMill
        // values.
        long time_start = Utils.String2long(mStartDate + " 00:00:00");
        long time_end = Utils.String2long(mEndDate + " 23:59:59");
        long end_time = time_start / 1000;
        long time_end1 = time_end / 1000;
        List<StepData> list = DbHelper.getInstance().getSportDataByTime(200, end_time, time_end1, BaseData.getUser().getUid());

        if (list != null && list.size() > 0) {
            String dip_start_time;
            Integer dip_step_num;

            for (StepData stepData : list) {
                dip_start_time = Utils.long2String(stepData.getTimeMill() * 1000, "yyyy-MM-dd HH:mm:ss");
                dip_step_num = Integer.valueOf(StringUtils.int2String(stepData.getStepNum() != null ? stepData.getStepNum() : "0"));
                // A missing distance is worked out from the step count and a stride for a fixed
                // 170 height. Without steps it stays "0".
                String dipStep = stepData.getDistance() != null ? stepData.getDistance() : "0";
                if (stepData.getDistance() == null && dip_step_num > 0) {
                    dipStep = "" + com.syrenor.mactivepro.libble.protocol.analysishetang.Utils.step2Km(dip_step_num,
                            com.syrenor.mactivepro.libble.protocol.analysishetang.Utils.getStepLength(170, true));
                }
                BigDecimal decimal = new BigDecimal(dipStep);
                // Only records with a distance of zero or more are counted; a negative distance
                // also drops that record's steps.
                if (decimal.compareTo(new BigDecimal(0)) > -1) {
                    if (dip_start_time != null && dip_start_time.length() >= 18) {
                        // Records are grouped by the two-digit day of the month, so every record
                        // on day 5 adds into key "05", both for steps and for distance.
                        String substring = dip_start_time.substring(8, 10);
                        setMapval(map, substring, dip_step_num, true);
                        setMapval_dis(map1, substring, decimal.doubleValue(), true);
                    }
                }
            }
        }
        // Counts only days whose summed steps are above zero, so empty days do not lower the
        // average.
        int countDay = 0;
        //获取本月份的1号到最后一号的日期
        for (int date = 1; date <= mMaxDay; date++) {
            // The key is zero-padded to match the substring used above, and the bar's x is the
            // plain day number.
            String day = String.format("%02d", date);
            if (map.containsKey(day)) {
                Integer stepNum = map.get(day);
                mStep += stepNum;
                yAxisValues.add(new BarEntry(date, stepNum));
                if (stepNum > 0) {
                    countDay++;
                }
            } else {
                yAxisValues.add(new BarEntry(date, 0));
            }

        }
        // Integer division: 25000 steps over 3 active days gives 8333. With no active days,
        // mAvgStep stays at the 0 set by clearData.
        if (countDay > 0) {
            //平均步数
            mAvgStep = mStep / countDay;
        }

        // Adds up all the daily distances; the sum goes only into mMile.
        mMile = getMapval_dis(map1);

        tvMonthTotalStep.setText(getStepString(mStep, getString(R.string.unit_step)));
        tvMonthAvgStep.setText(getStepString(mAvgStep, getString(R.string.unit_step)));
    }

    /**
     * With isAdd the step count is added to the existing value for the key; without it, the larger
     * value is kept. Every call here passes true.
     */
    private void setMapval(Map<String, Integer> map, String time, int step, boolean isAdd) {
        if (map.containsKey(time)) {
            int stepNum = map.get(time);
            if (isAdd) {
                map.put(time, step + stepNum);
            } else {
                if (step > stepNum) {
                    map.put(time, step);
                }
            }
        } else {
            map.put(time, step);
        }

    }

    /**
     * Adds the values through BigDecimal built from their decimal strings, so 0.1 + 0.2 is stored
     * as 0.3 and not as 0.30000000000000004.
     */
    private void setMapval_dis(Map<String, Double> map, String time, Double dis, boolean isAdd) {
        if (map.containsKey(time)) {
            Double disNum = map.get(time);
            if (isAdd) {
                BigDecimal b1 = new BigDecimal(String.valueOf(dis));
                BigDecimal b2 = new BigDecimal(String.valueOf(disNum));
                map.put(time, b1.add(b2).doubleValue());
            } else {
                if (dis > disNum) {
                    map.put(time, dis);
                }
            }
        } else {
            map.put(time, dis);
        }

    }

    /**
     * 初始公里数
     */
    private Double getMapval_dis(Map<String, Double> map) {
        // Sums every map value exactly through BigDecimal; an empty map returns 0.0.
        BigDecimal decimal = new BigDecimal(0);
        for (Map.Entry<String, Double> entry : map.entrySet()) {
            System.out.println(entry.getKey() + "," + entry.getValue());
            decimal = decimal.add(new BigDecimal(String.valueOf(entry.getValue())));
        }
        return decimal.doubleValue();
    }

    /**
     * Resets the totals, which initData builds up with += and counters. It also works out the
     * number of days again, because back/next may have moved to a month of a different length.
     */
    private void clearData() {
        xAxisValues.clear();
        yAxisValues.clear();
        mStep = 0;
        mMile = 0;
        mAvgStep = 0;
        mMaxDay = Integer.valueOf(mEndDate.substring(8, 10));
        // Labels are rebuilt for the new month from its length and start date.
        xAxisValues = DateUtil.getDaylist(mMaxDay, mStartDate);
    }

    /**
     * Fills mRunData with three rows: type 0 with the total steps, type 2 with the distance, and
     * type 4 with the fixed target and the total.
     */
    private void showList() {
        mRunData.clear();
        RunDataVo bean = new RunDataVo();
        bean.setStep(mStep);
        bean.setType(0);
        mRunData.add(bean);
        bean = new RunDataVo();
        // For other watches, the summed distance is divided by 1000. For the watch type checked
        // here, the live reading is used: 1234 becomes 1.23, rounded down to two places. If there
        // is no live reading, the mile value is left unset.
        if (!ProtocolUtil.getInstance().isNJYWatch()) {
            bean.setMile(mMile / 1000d + "");
        } else {
            StepData realTimeStepData = ProtocolUtil.getInstance().getRealTimeStepData();
            if (realTimeStepData != null) {
                bean.setMile(String.valueOf(new BigDecimal(realTimeStepData.getDistance()).divide(new BigDecimal(1000)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue()));
            }
        }
        LogUtil.d(bean.getMile());
        bean.setType(2);
        mRunData.add(bean);
        bean = new RunDataVo();
        bean.setTargetStep(mTargetStep);
        bean.setStep(mStep);
        bean.setType(4);
        mRunData.add(bean);

    }

    /**
     * startDate is expected as "yyyy-MM", because "-01" is appended to form the first of the
     * month. The parsed date is then moved by month through DateUtil.getLastMonth, and the start,
     * end and day count are taken from the resulting month.
     */
    private void setMonthParm(String startDate, int month) {
        // Locale.setDefault changes the default locale for the whole process, not just for this
        // parse.
        Locale.setDefault(Locale.US);
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String lastMonth = DateUtil.getLastMonth(DateUtil.getCustomDate(sdf, startDate + "-01"), month);
        mMonthStartAndLastDay = DateUtil.getMonthStartDayAndEndDay(DateUtil.getCustomDate(sdf, lastMonth));
        mStartDate = mMonthStartAndLastDay[0];
        mEndDate = mMonthStartAndLastDay[1];
        mMaxDay = Integer.valueOf(mEndDate.substring(8, 10));
    }


    /**
     * Builds the number at full size followed by the unit at 0.6 of that size, in a fixed colour.
     */
    private SpannableStringBuilder getStepString(int value, String text) {
        return SpannableStringUtil.create()
                .setText(value + " ").setRelativeSize(1).setText(text).setRelativeSize(0.6f).setTextColor(Color.parseColor("#9899A4"))
                .build();
    }

    public String getStartDate() {
        return mStartDate;
    }

    /**
     * Moves the view to the month containing curTime, a "yyyy-MM-dd" date, with an offset of 0. It
     * then updates the date view and rebuilds the chart; clearData works out mMaxDay again from
     * the new end date.
     */
    public void setStartData(String curTime) {
        String lastMonth = DateUtil.getLastMonth(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"),
                curTime), 0);
        mMonthStartAndLastDay = DateUtil.getMonthStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), lastMonth));
        mStartDate = mMonthStartAndLastDay[0];
        mEndDate = mMonthStartAndLastDay[1];
        commonDateView.setDate(mStartDate, mEndDate);
        initData();
        showBarChart();
    }
}
