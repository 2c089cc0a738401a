/*
 * Shows one week of blood pressure readings for the current user as a scatter chart, a
 * selected-day label and a three-cell summary grid. initDatas wires the chart and date view, then
 * initData rebuilds the week: clearData empties the shared maps, lists and comma strings, and
 * setData fills them from the database. showList and showChart then render from that shared state,
 * so that order must hold. The date view's back and next callbacks set mStartDate and mEndDate and
 * rerun initData. setStartData does the same for a given day, snapping it to its week.
 */
package com.syrenor.mactivepro.ui.fragment.BloodPressure;

import android.graphics.Color;
import android.graphics.Matrix;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.PaDataVo;
import com.syrenor.mactivepro.libcommon.ui.fragment.BaseFragment;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.BloodPressure;
import com.syrenor.mactivepro.mcwear.view.adapter.BloodPaShowAdapter;
import com.syrenor.mactivepro.mcwear.view.chart.help.BPChartHelper;
import com.syrenor.mactivepro.mcwear.view.chart.ui.CustomScatterChat;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;
import com.syrenor.mactivepro.util.WeekUtil;
import com.syrenor.mactivepro.util.dp.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BPWeekFragment extends BaseFragment {
    @BindView(R.id.scatter_chart_bp)
    CustomScatterChat scatterChartBp;
    @BindView(R.id.cd_date)
    CommonDateView commonDateView;
    @BindView(R.id.tv_bp_time)
    TextView tvBpTime;
    @BindView(R.id.tv_bp_rate)
    TextView tvBpRate;
    @BindView(R.id.rv_bp)
    RecyclerView rvBP;
    /**
     * Chart points per day, with x running from 1 to 7; days without data hold y 0 and others hold
     * the reading minus 40.
     */
    private ArrayList<Entry> mYAxisValues_systo;
    private ArrayList<Entry> mYAxisValues_dias;
    private List<String> xAxisValues;
    private String mStartDate;
    private String mEndDate;
    /**
     * Passed both to the date view and to the chart helper as the selection mode.
     */
    private int mSelType = 2;
    /**
     * Day key "yyyy-MM-dd" mapped to that day's reading; setData always writes the same keys to
     * this map and to mpDate_systolic, which addList relies on.
     */
    Map<String, Integer> mpDate_diastolic = new HashMap<String, Integer>();
    Map<String, Integer> mpDate_systolic = new HashMap<String, Integer>();
    //参与统计的收缩压值，以逗号分隔
    private StringBuffer sb_SystolicPressure = new StringBuffer();
    //参与统计的舒张压值，以逗号分隔
    private StringBuffer sb_DiastolicPressure = new StringBuffer();
    /**
     * Starts as the current week's first and last day, and is overwritten by setWeekParm.
     */
    private String[] mWeekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(new Date());
    //可切换的最大周日期
    private String mMaxWeekDate = "";
    //可切换的最小周日期
    private String mMinWeekDate = "";
    private int mDiastolicPressure_Low = 0;
    private int mDiastolicPressure_Hight = 0;
    private int mSystolicPressure_Low = 0;
    private int mSystolicPressure_Hight = 0;
    private int mAvgSystolicPressure = 0;
    private int mAvgDiastolicPressure = 0;

        private int maxDay = 7;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_blood_pressure;
    }

    @Override
    protected void initDatas() {
        // Runs before the lists exist, which is fine because initView only registers listeners and
        // reads the date view's range.
        initView();
        xAxisValues = new ArrayList<>();
        mYAxisValues_systo = new ArrayList<>();
        mYAxisValues_dias = new ArrayList<>();
        // The lists must already be allocated here, because clearData calls clear on them.
        initData();
    }

    private void initView() {
        scatterChartBp.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Uses the entry's x directly as the label index, and x minus 1 as the index into
                // the point lists, since points start at x 1.
                tvBpTime.setText(xAxisValues.get((int) e.getX()).split("#")[1]);
                Entry diastolicEntry = mYAxisValues_dias.get((int) e.getX() - 1);
                Entry systolicEntry = mYAxisValues_systo.get((int) e.getX() - 1);
                String systolicValue = "";
                // Days without data were plotted at 0, so those values are shown raw, without
                // adding 40 back.
                if (diastolicEntry.getY() == 0) {
                    systolicValue = (int) (diastolicEntry.getY()) + "/" + (int) systolicEntry.getY();
                } else {
                    //图表中的值减去了40，显示时加回
                    systolicValue = (int) (systolicEntry.getY() + 40) + "/" + (int) (diastolicEntry.getY() + 40);
                }
                tvBpRate.setText(getBPString(getString(R.string.str_pa), systolicValue, "mmHg"));
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // The start and end dates are taken only after the mode is set.
        commonDateView.setSelType(mSelType);
        mStartDate = commonDateView.getStartDate();
        mEndDate = commonDateView.getEndDate();
        commonDateView.setOnBackListener((startTime, endTime) -> {
            mStartDate = startTime;
            mEndDate = endTime;
            commonDateView.setTitle(mStartDate + getResources().getString(R.string.str_to) + mEndDate);
                initData();
            });
            commonDateView.setOnNextClickListener((startTime, endTime) -> {
                mStartDate = startTime;
                mEndDate = endTime;
                commonDateView.setTitle(mStartDate + getResources().getString(R.string.str_to) + mEndDate);
                initData();
            });
    }

    private void initData() {
        // Without this, the previous week's map entries and comma lists would mix into the new
        // week's figures.
        clearData();
        xAxisValues = WeekUtil.getWeeklist(mStartDate, getActivity());
        setData();
        showList();
        showChart();
    }

    private void showList() {

        rvBP.setLayoutManager(new GridLayoutManager(getActivity(), 3) {

            @Override
            public boolean canScrollVertically() {

                return false;

            }

        });

        // Indexes 0, 1 and 2 of each result are used as average, high and low; these come from the
        // same comma strings that setData already summarised.
        int[] resultSys = Utils.getAverageAndMaxValue(sb_SystolicPressure.toString());

        int[] resultDis = Utils.getAverageAndMaxValue(sb_DiastolicPressure.toString());

        mDiastolicPressure_Low = resultDis[2];

        mDiastolicPressure_Hight = resultDis[1];

        mSystolicPressure_Low = resultSys[2];

        mSystolicPressure_Hight = resultSys[1];

        mAvgSystolicPressure =resultSys[0];

        mAvgDiastolicPressure = resultDis[0];

//此处按血压压顺序：系统压，舒张压

        List<PaDataVo> paDataList = new ArrayList<>();

        // Builds three cells in a fixed order, high then low then average, each shown as
        // "systolic/diastolic" with a type of 0, 1 or 2.
        PaDataVo hightDataVo =

                PaDataVo.builder().type(0).range(mSystolicPressure_Hight + "/" + mDiastolicPressure_Hight).name(getResources().getString(R.string.title_hight)).build();

        paDataList.add(hightDataVo);

        PaDataVo lowDataVo =

                PaDataVo.builder().type(1).range(mSystolicPressure_Low + "/" + mDiastolicPressure_Low).name(getResources().getString(R.string.title_low)).build();

        paDataList.add(lowDataVo);

        PaDataVo averageDataVo =

                PaDataVo.builder().type(2).range(mAvgSystolicPressure + "/" + mAvgDiastolicPressure).name(getResources().getString(R.string.title_average)).build();

        paDataList.add(averageDataVo);

        mAdapter = new BloodPaShowAdapter(paDataList);

        rvBP.setAdapter(mAdapter);

    }

    private BloodPaShowAdapter mAdapter;
    private void setData() {
        // Covers the whole first and last day; the database is queried in seconds, so the
        // millisecond values are divided by 1000.
        long sTime = Utils.String2long(mStartDate + " 00:00:00");
        long eTime = Utils.String2long(mEndDate + " 23:59:59");
        long sTimestamp = sTime / 1000;
        long eTimestamp = eTime / 1000;
        List<BloodPressure> bloodPressureList = DbHelper.getInstance().getSportDataByTime(63, sTimestamp, eTimestamp, BaseData.getUser().getUid());
        if (bloodPressureList != null && bloodPressureList.size() > 0) {
            for (BloodPressure bloodPressureBean : bloodPressureList) {
                // The stored time is in seconds, so it is scaled to milliseconds before
                // formatting.
                String date = Utils.long2String(bloodPressureBean.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm:ss");

                // A null field counts as "0"; Integer.valueOf throws NumberFormatException on text
                // that is not numeric.
                int tempHightval = Integer.valueOf(bloodPressureBean.getDiastolicPressure() != null ? bloodPressureBean.getDiastolicPressure() : "0");
                int tempLowVal = Integer.valueOf(bloodPressureBean.getSystolicPressure() != null ? bloodPressureBean.getSystolicPressure() : "0");

                // The first 10 characters give the day key; put overwrites, so a later record in
                // the list for the same day replaces an earlier one.
                if (date != null && date.length() >= 18) {
                    String str_day = date.substring(0, 10);
                    //较大值记为收缩压，较小值记为舒张压
                    if (tempHightval > tempLowVal) {
                        // For example, fields of 120 and 80 put 120 in the systolic map and 80 in
                        // the diastolic map, whichever field held which.
                        setMapval(mpDate_diastolic, str_day, tempLowVal);
                        setMapval(mpDate_systolic, str_day, tempHightval);
                    } else {
                        setMapval(mpDate_diastolic, str_day, tempHightval);
                        setMapval(mpDate_systolic, str_day, tempLowVal);
                    }
                }
            }
        }


        // Always produces seven points per series, one per day from mStartDate, whether or not the
        // day has readings.
        for (int i = 1; i <= 7; i++) {
            String today = DateUtil.addDatebyHour(mStartDate, 24 * (i - 1), "yyyy-MM-dd");
            addList(today, i);


        }

        int[] resultSys = Utils.getAverageAndMaxValue(sb_SystolicPressure.toString());
        int[] resultDis = Utils.getAverageAndMaxValue(sb_DiastolicPressure.toString());

        mDiastolicPressure_Low = resultDis[2];
        mDiastolicPressure_Hight = resultDis[1];

        mSystolicPressure_Low = resultSys[2];
        mSystolicPressure_Hight = resultSys[1];

        mAvgSystolicPressure =resultSys[0];
        mAvgDiastolicPressure = resultDis[0];

    }



    private void setMapval(Map<String, Integer> map, String key, int val) {
        map.put(key, val);
    }

    /**
     * Adds one chart point per series for the day, and appends the day's positive values to the
     * comma lists used for the high, low and average figures.
     */
    private void addList(String today, int i) {
        setList(mpDate_systolic, mYAxisValues_systo, today, i,  40);
        setList(mpDate_diastolic, mYAxisValues_dias, today, i,  40);

        if (mpDate_systolic.containsKey(today)) {
            int indv = mpDate_systolic.get(today);
            if (indv > 0) {
                sb_SystolicPressure.append(indv).append(",");
            }
            // Safe to unbox because setData puts every day key into both maps.
            indv = mpDate_diastolic.get(today);
            if (indv > 0) {
                sb_DiastolicPressure.append(indv).append(",");
            }
        }
    }

    private void setList(Map<String, Integer> map, ArrayList<Entry> mYAxisValues_systo, String today, int i, int minus_value) {
        if (map.containsKey(today)) {
            // Shifts the value down by the offset, so a systolic of 120 is plotted at 80;
            // onValueSelected adds the 40 back.
            int indv = map.get(today) - minus_value;
            mYAxisValues_systo.add(new Entry(i, indv));
        } else {
            mYAxisValues_systo.add(new Entry(i, 0));
        }
    }

    private void showChart() {
        // Clears the chart, then resets its zoom and viewport matrix, so the previous week's scale
        // does not carry over.
        scatterChartBp.clear();
        scatterChartBp.setScaleMinima(1, 1);
        scatterChartBp.animateXY(1000, 1000);
        scatterChartBp.getViewPortHandler().refresh(new Matrix(), scatterChartBp, true);

        BPChartHelper.setScatterChart(scatterChartBp, getActivity(), mYAxisValues_systo, mYAxisValues_dias, xAxisValues, mSelType, R.color.datepabg,"mmHg");
        // Highlights position x 0 in the first data set once the chart data is set.
        scatterChartBp.highlightValue(0,0);
    }

    private void clearData() {
        mpDate_diastolic.clear();
        mpDate_systolic.clear();
        mYAxisValues_systo.clear();
        mYAxisValues_dias.clear();
        xAxisValues.clear();
        sb_SystolicPressure.setLength(0);
        sb_DiastolicPressure.setLength(0);
    }


    //封装血压数据string
    private SpannableStringBuilder getBPString(String bp, String str1, String str2) {
        // The label and the unit are drawn at 0.6 of the value's size, and the colour is set at
        // the end.
        return SpannableStringUtil.create().
                setText(bp).setRelativeSize(0.6f).
                setText(str1).setRelativeSize(1f).
                setText(str2).setRelativeSize(0.6f).
                setTextColor(Color.parseColor("#1E2029")).build();
    }

    /**
     * Moves to the week i weeks away from date; date strings compare in date order because of the
     * yyyy-MM-dd format. It stops once past mMaxWeekDate or mMinWeekDate. It does not reload the
     * data itself.
     */
    private void setWeekParm(String date, int i) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date tempD = DateUtil.getCustomDate(format, date);
        String today = DateUtil.getLastWeek(tempD, i);
        mWeekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(DateUtil.getCustomDate(format, today));
        // mWeekStartAndLastDay has already been replaced before this check, even when the method
        // returns early.
        if (i < 0 && mMaxWeekDate.compareTo(mWeekStartAndLastDay[0]) < 0) {
            return;
        } else if (i > 0 && mMinWeekDate.compareTo(mWeekStartAndLastDay[0]) > 0) {
            return;
        } else {
            mStartDate = mWeekStartAndLastDay[0];
            mEndDate = mWeekStartAndLastDay[1];

            commonDateView.setTitle(mStartDate + getResources().getString(R.string.str_to) + mEndDate);

            xAxisValues = WeekUtil.getWeeklist(mStartDate, getActivity());
        }
    }

    public String getStartDate() {
        return mStartDate;
    }

    /**
     * Snaps any day to the start and end of its week, shows that range in the date view, and
     * reloads the chart and summary.
     */
    public void setStartData(String selecetData) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date tempD = DateUtil.getCustomDate(format, selecetData);
        String today = DateUtil.getLastWeek(tempD, 0);
        String[] weekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(DateUtil.getCustomDate(format, today));
        mStartDate = weekStartAndLastDay[0];
        mEndDate = weekStartAndLastDay[1];
        commonDateView.setDate(mStartDate, mEndDate);
        initData();
    }


}
