/*
 * Shows one month of blood pressure readings for the current user as a scatter chart, plus cards
 * for high, low and average. Each reload clears the old state and turns the range into a calendar
 * month. It then reads that month's records from the database and keeps one systolic and one
 * diastolic value per day, keyed by the two-digit day of month. From these it builds chart entries
 * and the comma-separated value strings that feed the summary. Picking a chart point writes that
 * day's label and reading into the two text views, and the date view's back and next callbacks and
 * setStartData all end in the same reload.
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
import com.syrenor.mactivepro.util.dp.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BPMonthFragment extends BaseFragment{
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
     * Passed unchanged to both the date view and the chart helper.
     */
    private int mSelType = 3;
    private String mCurrentDate  = Utils.date2String(new Date());
    private List<String> xAxisValues ;
    private ArrayList<Entry> mYAxisValues_systo;
    private ArrayList<Entry> mYAxisValues_dias;

    private BloodPaShowAdapter mAdapter;
    /**
     * Maps a day-of-month key such as "05" to that day's value; a later record for the same day
     * replaces the earlier one, and setData always writes both maps with the same key.
     */
    Map<String ,Integer> mpDate_diastolic = new HashMap<String, Integer>() ;// 舒张压
    Map<String ,Integer> mpDate_systolic= new HashMap<String, Integer>() ;// 收缩压

    /**
     * Comma-separated positive per-day values in day order, e.g. "120,118,", parsed by
     * Utils.getAverageAndMaxValue for the summary.
     */
    private StringBuffer sb_SystolicPressure= new StringBuffer("");
    private StringBuffer sb_DiastolicPressure= new StringBuffer("");

    /**
     * Replaced by real month bounds in setMonthParm and setStartData.
     */
    private String[] mMonthStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(new Date());
    private int mDiastolicPressure_Low = 0;
    private int mDiastolicPressure_Hight = 0;
    private int mSystolicPressure_Low = 0;
    private int mSystolicPressure_Hight = 0;
    private int mAvgSystolicPressure= 0;
    private int mAvgDiastolicPressure = 0;
    private String mEndDate;
    private String mStartDate;
    private int mMaxDay;



    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_blood_pressure;
    }

    @Override
    protected void initDatas() {
        // The lists are created before the first load because clearData, the first step of
        // initData, clears them and would fail on null.
        initView();
        xAxisValues = new ArrayList<>();
        mYAxisValues_systo = new ArrayList<>();
        mYAxisValues_dias = new ArrayList<>();
        initData();

    }


    private void initView() {
        scatterChartBp.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entries start at x = 1 while xAxisValues is read at x itself, so the label uses
                // index x and the entries use x - 1; only the label's part after the first "#" is
                // shown.
                tvBpTime.setText(xAxisValues.get((int) e.getX()).split("#")[1]);
                Entry dias_entry = mYAxisValues_dias.get((int) e.getX() - 1);
                Entry systo_entry = mYAxisValues_systo.get((int) e.getX() - 1);
                String str ;
                // A y of 0 is what setList stores for a day with no record, so it is printed as
                // is; otherwise the 40 taken off in setList is added back, e.g. y values 80 and 40
                // give 120/80.
                if (dias_entry.getY() == 0) {
                    str = (int) dias_entry.getY() + "/"+(int)systo_entry.getY();
                } else {
                    // chart values are stored shifted down by 40
                    str = (int)(systo_entry.getY() + 40) + "/"+(int)(dias_entry.getY() + 40);
                }
                tvBpRate.setText(getBPString(getString(R.string.str_pa), str, "mmHg"));
            }

            @Override
            public void onNothingSelected() {

            }
        });

        commonDateView.setSelType(mSelType);

        // Back and next both store the new range and reload; the reload rebuilds the month from
        // mStartDate.
        commonDateView.setOnBackListener((startDate, endDate) -> {
            mStartDate = startDate ;
            mEndDate = endDate ;
            backData();
        });

        commonDateView.setOnNextClickListener((startDate, endDate) -> {
            mStartDate = startDate ;
            mEndDate = endDate ;
            nextData();
        });
    }

    private void backData() {
        initData();
    }

    private void nextData() {
        backData();
    }

    private void initData() {
        clearData();
        // Resets mStartDate and mEndDate to the first and last day of the month, then takes the
        // day count from the end date's day field, e.g. an end date ending in -30 gives 30 entries
        // per series.
        setMonthParm(mStartDate, 0);
        mMaxDay = Integer.valueOf(mEndDate.substring(8,10));
        xAxisValues = DateUtil.getDaylist(mMaxDay, mStartDate);
        // setData must run before showList, which reads the value strings that setData fills.
        setData();
        showList();
        showChart();
    }

    private void showList() {
        // Three summary cells side by side, with vertical scrolling turned off.
        rvBP.setLayoutManager(new GridLayoutManager(getActivity(), 3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Index 0 is used as average, 1 as highest and 2 as lowest, the same mapping setData uses.
        int[] ints_systo = Utils.getAverageAndMaxValue(sb_SystolicPressure.toString());
        int[] ints_dias = Utils.getAverageAndMaxValue(sb_DiastolicPressure.toString());
        mDiastolicPressure_Low = ints_dias[2];
        mDiastolicPressure_Hight = ints_dias[1];
        mSystolicPressure_Low = ints_systo[2];
        mSystolicPressure_Hight = ints_systo[1];
        mAvgSystolicPressure = ints_systo[0];
        mAvgDiastolicPressure = ints_dias[0];


        List<PaDataVo> data = new ArrayList<>();
        // Each card shows systolic/diastolic, and the two are found separately, so a high of
        // 140/90 may join values from different days.
        data.add(PaDataVo.builder().type(0).range(mSystolicPressure_Hight + "/" + mDiastolicPressure_Hight)
                .name(getResources().getString(R.string.title_hight)).build());
        data.add(PaDataVo.builder().type(1).range(mSystolicPressure_Low + "/" + mDiastolicPressure_Low)
                .name(getResources().getString(R.string.title_low)).build());
        data.add(PaDataVo.builder().type(2).range(mAvgSystolicPressure + "/" + mAvgDiastolicPressure)
                .name(getResources().getString(R.string.title_average)).build());
        mAdapter = new BloodPaShowAdapter(data);
        rvBP.setAdapter(mAdapter);
    }

    private void setData() {
        // Runs from the start day's midnight to the end day's last second, turned from
        // milliseconds into seconds because records hold seconds, as the *1000L below shows.
        long dayBegin_local = Utils.String2long(mStartDate + " 00:00:00"); // 本地时间 起始
        long dayEnd_local = Utils.String2long(mEndDate + " 23:59:59");
        long dayBegin = dayBegin_local / 1000;

        long dayEnd = dayEnd_local / 1000;
        // A null or empty result leaves both maps empty, so every day is charted as 0.
        List<BloodPressure> sportDataByTime = DbHelper.getInstance().getSportDataByTime(63, dayBegin, dayEnd, BaseData.getUser().getUid());
        if(sportDataByTime !=null && sportDataByTime.size() > 0){
            for (BloodPressure data : sportDataByTime) {
                // The formatted time is used only for its day field, characters 8-9 of "yyyy-MM-dd
                // HH:mm:ss". A missing pressure string counts as 0, and a non-numeric one makes
                // Integer.valueOf throw.
                String diastolicPressure = Utils.long2String(data.getTimeMill()*1000L, "yyyy-MM-dd HH:mm:ss");
                int int_dias  =  Integer.valueOf(data.getDiastolicPressure() != null ? data.getDiastolicPressure(): "0");
                int int_systo  =  Integer.valueOf(data.getSystolicPressure() != null ? data.getSystolicPressure(): "0");
                if(diastolicPressure != null && diastolicPressure.length() >= 18){
                    String substring = diastolicPressure.substring(8, 10);

                    // the larger value is always kept as systolic
                    if(int_dias > int_systo){
                        setMapval(mpDate_diastolic, substring, int_systo);
                        setMapval(mpDate_systolic, substring, int_dias);
                    }else {
                        setMapval(mpDate_diastolic, substring, int_dias);
                        setMapval(mpDate_systolic, substring,  int_systo);
                    }
                }

            }
        }
        // Keys use the same two-digit form as the day field, so day 5 matches "05"; every day gets
        // one entry in each series even without data.
        for (int i = 1; i <= mMaxDay ; i++) {
            addList(String.format("%02d", i), i);
        }

        // The summary figures are computed here and again in showList from the same strings.
        int[] ints_systo = Utils.getAverageAndMaxValue(sb_SystolicPressure.toString());
        int[] ints_dias = Utils.getAverageAndMaxValue(sb_DiastolicPressure.toString());
        mDiastolicPressure_Low = ints_dias[2];
        mDiastolicPressure_Hight = ints_dias[1];
        mSystolicPressure_Low = ints_systo[2];
        mSystolicPressure_Hight = ints_systo[1];
        mAvgSystolicPressure = ints_systo[0];
        mAvgDiastolicPressure = ints_dias[0];
    }

    private void setMapval(Map<String, Integer> mapData, String key, int value) {
        mapData.put(key, value);
    }
    private void addList(String str_times, int int_times) {
        // Both series are shifted down by 40 for the chart, and onValueSelected adds it back.
        setList(mpDate_systolic, mYAxisValues_systo, str_times, int_times, 40);
        setList(mpDate_diastolic, mYAxisValues_dias, str_times, int_times, 40);
        // Only the systolic key is checked because both maps get the same keys, so the diastolic
        // get cannot return null here; zero values are kept out of the strings so they are not
        // counted in the summary.
        if(mpDate_systolic.containsKey(str_times)) {
            int v = mpDate_systolic.get(str_times);
            if (v > 0) {
                sb_SystolicPressure.append(v).append(",");
            }
            v = mpDate_diastolic.get(str_times);
            if (v > 0) {
                sb_DiastolicPressure.append(v).append(",");
            }
        }
    }

    private void setList(Map<String ,Integer> mapData, ArrayList<Entry> entries, String str_times, int int_times, int to) {
        if(mapData.containsKey(str_times)){
            int v = mapData.get(str_times);
            // A stored 120 with to = 40 becomes y 80, and days missing from the map get y 0.
            v = v - to;
            entries.add(new Entry(int_times, v));
        } else {
            entries.add(new Entry(int_times, 0));
        }
    }

    private void showChart() {
        scatterChartBp.clear();// 刷新前 清空数据
        // Resets the scale and viewport transform before the helper draws the new month.
        scatterChartBp.setScaleMinima(1f, 1f);
        scatterChartBp.setScaleEnabled(false); // 禁止缩放
        scatterChartBp.animateXY(1000, 1000);  // 动画显示
        scatterChartBp.getViewPortHandler().refresh(new Matrix(), scatterChartBp, true);
        BPChartHelper.setScatterChart(scatterChartBp, getActivity(), mYAxisValues_systo, mYAxisValues_dias,  xAxisValues, mSelType, R.color.datepabg, "mmHg");
        // Highlights x 0 of the first data set once the data is set.
        scatterChartBp.highlightValue(0, 0);
    }


    private void clearData() { // 刷新前 清空数据
        mpDate_diastolic.clear();
        mpDate_systolic.clear();
        mYAxisValues_systo.clear();
        mYAxisValues_dias.clear();
        xAxisValues.clear();
        sb_SystolicPressure.setLength(0);
        sb_DiastolicPressure.setLength(0);
    }


    private SpannableStringBuilder getBPString(String tip, String value, String unit){
        // Label and unit are drawn at 0.6 of normal size around the full-size reading.
        return SpannableStringUtil.create()
                .setText(tip).setRelativeSize(0.6f)
                .setText(value).setRelativeSize(1f)
                .setText(unit).setRelativeSize(0.6f)
                .setTextColor(Color.parseColor("#1E2029")).build();
    }

    /**
     * 设置月份的起始 天
     */
    private void setMonthParm(String str_month, int type) {
        // Changes the default locale for the whole process, not just this formatter.
        Locale.setDefault(Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // "-01" is added and the text parsed as yyyy-MM-dd; DateUtil.getLastMonth shifts the
        // result by type before it is widened to the month's first and last days.
        String monthDay = str_month +"-01";
        Date month_date = DateUtil.getCustomDate(sdf, monthDay);
        String lastMonth = DateUtil.getLastMonth(month_date, type);

        month_date = DateUtil.getCustomDate(sdf, lastMonth);
        mMonthStartAndLastDay = DateUtil.getMonthStartDayAndEndDay(month_date);
        mStartDate = mMonthStartAndLastDay[0];
        mEndDate = mMonthStartAndLastDay[1];
    }

    /**
     * First day of the month loaded by the last reload.
     */
    public String getStartDate() {
        return mStartDate;
    }


    /**
     * Does the same month work as setMonthParm with shift 0, but also updates the date view's
     * range before reloading.
     */
    public void setStartData(String startData){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date month_date = DateUtil.getCustomDate(sdf, startData);
        String lastMonth = DateUtil.getLastMonth(month_date, 0);

        month_date = DateUtil.getCustomDate(sdf, lastMonth);
        mMonthStartAndLastDay = DateUtil.getMonthStartDayAndEndDay(month_date);
        mStartDate = mMonthStartAndLastDay[0];
        mEndDate = mMonthStartAndLastDay[1];
        this.commonDateView.setDate(mStartDate, mEndDate);
        initData();
    }
}
