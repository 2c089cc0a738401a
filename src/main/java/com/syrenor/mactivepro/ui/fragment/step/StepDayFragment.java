/*
 * Shows one day of the signed-in user's step records as a 24-bar hourly chart, with a daily total,
 * target and progress. initDatas takes the day from CommonDateView, and the date view's back/next
 * listeners, setStartData and onActivityResult all repeat the same two steps: initData rebuilds
 * the bars and totals, then showBarChart redraws the chart. The two steps share the axis lists,
 * stepDataList and the running total mStep. initData must run first because showBarChart reads the
 * lists it fills. Tapping a bar shows that hour and its step count below the chart.
 */
package com.syrenor.mactivepro.ui.fragment.step;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.ui.fragment.BaseFragment;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.syrenor.mactivepro.mcwear.view.chart.help.BarChartHelper;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;
import com.syrenor.mactivepro.ui.activity.TargetActivity;
import com.syrenor.mactivepro.util.StringUtils;
import com.syrenor.mactivepro.util.dp.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StepDayFragment extends BaseFragment {
    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.cd_date)
    CommonDateView commonDateView;

    /**
     * The selected day as a "yyyy-MM-dd" string; initData appends a clock time to it, so it must
     * keep that form. mEndDate holds the same kind of value and closes the query range.
     */
    private String mStartDate;
    private String mEndDate;

    @BindView(R.id.bar_chart_step)
    BarChart barChart;

    private List<BarEntry> yAxisValues;
    private List<String> xAxisValues;

    private List<StepData> stepDataList;

    @BindView(R.id.pb_steps)
    ProgressBar pbSteps;

    @BindView(R.id.tv_heart_time)
    TextView tvStepTime;
    @BindView(R.id.tv_step_num)
    TextView tvStepNum;
    @BindView(R.id.tv_total_step_num)
    TextView tvTotalStepNum;
    @BindView(R.id.tv_target_step)
    TextView tvTargetStep;
    @BindView(R.id.tv_diff_step)
    TextView tvDiffStep;

    /**
     * 总步数
     */
    private int mStep = 0;

    /**
     * Passed to CommonDateView.setSelType before the start and end dates are read, so the view
     * returns dates for this mode.
     */
    private int mSelType = 1;

    @Override
    protected void initDatas() {
        xAxisValues = new ArrayList<>();
        yAxisValues = new ArrayList<>();
        // The selection type has to be set before getStartDate and getEndDate are read, or the
        // dates would not match this mode.
        commonDateView.setSelType(mSelType);
        mStartDate = commonDateView.getStartDate();
        mEndDate = commonDateView.getEndDate();
        initView();
        initData();
        showBarChart();
    }

    public List<StepData> getStepDataList() {
        return stepDataList;
    }

    public String getStartDate() {
        return mStartDate;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_step_day;
    }

    private void initView() {
        // Back and next both store the new range and then rebuild and redraw, so the chart always
        // follows the date view.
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
        tv_date.setText(mStartDate);
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Bar x is the hour index, so x = 9 is shown as "09:00"; minutes are always shown
                // as 00 because each bar covers a whole hour.
                tvStepTime.setText(String.format("%02d:%02d", (int) e.getX(), 0));
                tvStepNum.setText(getStepString((int) e.getY(), getString(R.string.unit_step)));
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    private void showBarChart() {
        // Clears the chart and resets both the zoom scale and the viewport matrix, so a zoom left
        // over from the previous day does not carry into the new data.
        barChart.clear();
        barChart.setScaleMinima(1f, 1f);
        barChart.getViewPortHandler().refresh(new Matrix(), barChart, true);
        BarChartHelper.setBarChart(barChart, xAxisValues, yAxisValues, 10.0f, R.color.step_bar_bg, R.layout.custom_marker_step_view, 1, " ");

        // Resets the detail labels to the first hour with zero steps, then highlights bar 0 in
        // data set 0. The highlight can still fire onValueSelected and replace these values with
        // bar 0's real count.
        tvStepTime.setText("00:00");
        tvStepNum.setText(getStepString(0, getString(R.string.unit_step)));
        barChart.highlightValue(0, 0);
    }


    private void initData() {
        // Must run first: mStep is built up with += below, and the axis lists are appended to
        // rather than replaced.
        clearData();
        LogUtil.d(mStartDate + "-" + mEndDate);
        Map<String, Integer> map = new HashMap<>();
        HashMap<String, Double> map1 = new HashMap<>();

        // Both bounds are converted from milliseconds to seconds to match the stored timeMill
        // values, which are multiplied by 1000 before they are formatted. The start is midnight
        // and the end is 23:59:59 of mEndDate.
        long end_time = Utils.String2long(mStartDate + " 00:00:00") / 1000;
        long time_end = Utils.String2long(mEndDate + " 23:59:59") / 1000;
        stepDataList = DbHelper.getInstance().getSportDataByTime(200, end_time, time_end, BaseData.getUser().getUid());

        LogUtil.i("Step Activity initData : " + stepDataList.size());
        if (stepDataList != null && stepDataList.size() > 0) {
            String dip_start_time;
            Integer dip_step_num;
            String dipStep;
            for (StepData stepData : stepDataList) {
                // A missing step count is read as "0".
                dip_step_num = Integer.valueOf(StringUtils.int2String(stepData.getStepNum() != null ? stepData.getStepNum() : "0"));
                dip_start_time = Utils.long2String(stepData.getTimeMill() * 1000, "yyyy-MM-dd HH:mm:ss");

                // When there is no stored distance but there are steps, the distance is worked out
                // from the step count and a stride taken from a fixed 170 height. With no distance
                // and no steps it stays "0".
                dipStep = stepData.getDistance() != null ? stepData.getDistance() : "0";

                if (stepData.getDistance() == null && dip_step_num > 0) {
                    dipStep = "" + com.syrenor.mactivepro.libble.protocol.analysishetang.Utils.step2Km(dip_step_num,
                            com.syrenor.mactivepro.libble.protocol.analysishetang.Utils.getStepLength(170, true));
                }
                BigDecimal decimal = new BigDecimal(dipStep);
                // compareTo returning more than -1 means the value is at least zero. A record with
                // a negative distance is skipped completely, and its steps are not counted either.
                if (decimal.compareTo(new BigDecimal(0)) > -1) {
                    // In "yyyy-MM-dd HH:mm:ss", characters 0 to 10 are the date and 11 to 13 are
                    // the hour. A record at 14:35 therefore adds to key "14", and a second record
                    // in that hour is summed into the same key.
                    if (dip_start_time != null && dip_start_time.length() >= 18) {
                        String substring_befo_10 = dip_start_time.substring(0, 10);
                        String substring = dip_start_time.substring(11, 13);
                        setMapval(map, substring, dip_step_num, true);
                        setMapval_dis(map1, substring_befo_10, decimal.doubleValue(), true);
                    }

                }


            }


        }

        // Always builds exactly 24 entries, keyed "00" to "23", so the bar index equals the hour.
        // For example, records of 300 and 200 steps in hour "07" give bar 7 a height of 500, and
        // 500 is added to mStep.
        for (int i = 0; i < 24; i++) {
            String hour = String.format("%02d", i);
            if (map.containsKey(hour)) {
                Integer stepNum = map.get(hour);
                mStep += stepNum;
                yAxisValues.add(new BarEntry(i, stepNum));
            } else {
                yAxisValues.add(new BarEntry(i, 0));
            }
        }


        // The device's live count replaces the total only if it is higher and its timeMill equals
        // this day's midnight in seconds. The hourly bars are left unchanged, so their sum can
        // then be less than the total shown.
        StepData realTimeStepData = ProtocolUtil.getInstance().getRealTimeStepData();
        if (realTimeStepData != null) {
            if (realTimeStepData.getStepNum() == null) {
                realTimeStepData.setStepNum("0");
            }
            if (Integer.valueOf(realTimeStepData.getStepNum()) > mStep) {
                if (end_time == realTimeStepData.getTimeMill()) {
                    mStep = Integer.valueOf(realTimeStepData.getStepNum());
                }

            }
        }


        tvTotalStepNum.setText(getStepString(mStep, getString(R.string.unit_step)));
        // The target comes from preferences and defaults to 10000.
        int target_step_num_data = SPUtils.getInstance().getInt("target_step_num_data", 10000);
        tvTargetStep.setText(getString(R.string.str_step_target, String.valueOf(target_step_num_data)));
        // With a target of 10000 and 10000 steps, diff is 0 and the goal-completed text is shown.
        // With 7500 steps, the text says 2500 are left.
        int diff = target_step_num_data - mStep;
        if (diff > 0) {
            tvDiffStep.setText(getString(R.string.str_step_diff, String.valueOf(target_step_num_data - mStep)));
        } else {
            tvDiffStep.setText(getString(R.string.goal_completed));
        }

        // The progress bar's maximum is the target, so a total above it just shows a full bar.
        pbSteps.setMax(target_step_num_data);
        pbSteps.setProgress(mStep);

    }

    /**
     * With isAdd the step count is added to the existing value for the key. Without it, the larger
     * of the two values is kept. Every call in this class passes true.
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
        // Adds every value in the map through BigDecimal, for the same exact-decimal reason as
        // setMapval_dis. An empty map returns 0.0.
        BigDecimal decimal = new BigDecimal(0);
        for (Map.Entry<String, Double> entry : map.entrySet()) {
            System.out.println(entry.getKey() + "," + entry.getValue());
            decimal = decimal.add(new BigDecimal(String.valueOf(entry.getValue())));
        }
        return decimal.doubleValue();
    }

    private void clearData() {
        if (stepDataList != null) {
            stepDataList.clear();
        }
        // The lists are cleared and then xAxisValues is replaced by a fresh hour-label list.
        // yAxisValues keeps the same list object, which initData refills.
        xAxisValues.clear();
        yAxisValues.clear();
        // Zeroing the total is required because initData adds to it; without it, each refresh
        // would add on top of the last one.
        mStep = 0;
        xAxisValues = DateUtil.getHourlist();
    }

    @OnClick(R.id.ll_watch_target)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_watch_target) {
            Intent intent = new Intent(getActivity(), TargetActivity.class);
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getContext() == null) {
            return;
        }
        initData();
        showBarChart();
    }

    /**
     * Builds the number at full size followed by the unit at 0.6 of that size, in a fixed colour,
     * joined by a space.
     */
    private SpannableStringBuilder getStepString(int value, String text) {
        return SpannableStringUtil.create()
                .setText(value + " ").setRelativeSize(1).setText(text).setRelativeSize(0.6f).setTextColor(Color.parseColor("#9899A4"))
                .build();
    }

    /**
     * Selects a single day: start and end are both set to curTime and passed to the date view
     * before the data is rebuilt.
     */
    public void setStartData(String curTime) {
        mStartDate = curTime;
        mEndDate = curTime;
        commonDateView.setDate(mStartDate, mEndDate);
        initData();
        showBarChart();
    }
}
