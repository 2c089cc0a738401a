/*
 * Shows one day of blood pressure readings as a scatter chart plus a three-item high/low/average
 * summary. initDatas sets the start and end date to today and calls initData. initData resets the
 * maps, buffers and entry lists, then setData queries the database, buckets readings into 48
 * half-hour slots and builds chart entries, and showList and showChart render them. The date
 * view's back and next callbacks and setStartData store new dates and rerun initData. Tapping a
 * chart point shows that slot's time and reading.
 */
package com.syrenor.mactivepro.ui.fragment.BloodPressure;

import android.graphics.Color;
import android.graphics.Matrix;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.syrenor.mactivepro.mcwear.view.activity.home.bp.BPInputActivity;
import com.syrenor.mactivepro.mcwear.view.adapter.BloodPaShowAdapter;
import com.syrenor.mactivepro.mcwear.view.chart.help.BPChartHelper;
import com.syrenor.mactivepro.mcwear.view.chart.ui.CustomScatterChat;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BPDayFragment extends BaseFragment {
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
     * Value 1 selects the 48-slot day layout in setData and is passed to the chart helper.
     */
    private int mSelType = 1;
    /**
     * Day string; setData appends " 00:00:00" and " 23:59:59" to it before parsing.
     */
    private String mCurrentDate = Utils.date2String(new Date());

    private List<String> xAxisValues;
    private ArrayList<Entry> mYAxisValues_systo;
    private ArrayList<Entry> mYAxisValues_dias;

    /**
     * Keyed by half-hour slot index as a string ("0" to "47"), holding the lower value of the
     * reading stored in that slot.
     */
    Map<String, Integer> mpDate_diastolic = new HashMap<String, Integer>();
    Map<String, Integer> mpDate_systolic = new HashMap<String, Integer>();

    /**
     * Comma-separated non-zero readings in slot order, parsed by Utils.getAverageAndMaxValue.
     */
    private StringBuffer sb_SystolicPressure = new StringBuffer();
    private StringBuffer sb_DiastolicPressure = new StringBuffer();

    private int mDiastolicPressure_Low = 0;
    private int mDiastolicPressure_Hight = 0;
    private int mSystolicPressure_Low = 0;
    private int mSystolicPressure_Hight = 0;
    private int mAvgSystolicPressure = 0;
    private int mAvgDiastolicPressure = 0;

    private String mStartDate;
    private String mEndDate;

    private BloodPaShowAdapter mAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_blood_pressure;
    }

    @Override
    protected void initDatas() {
        initView();
        mEndDate = mStartDate = mCurrentDate;
        initData();
    }

    private void initView() {
        commonDateView.setTitle(mCurrentDate);

        scatterChartBp.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // X is the slot index, so x = 19 gives 19 / 2 = 9 hours and (19 % 2) * 30 = 30
                // minutes, shown as "09:30".
                tvBpTime.setText(String.format("%02d:%02d", (int) e.getX() / 2, ((int) e.getX() % 2) * 30));
                // Entry lists hold one entry per slot in index order, so the x value doubles as
                // the list index.
                Entry minEntry = mYAxisValues_dias.get((int) e.getX());
                Entry maxEntry = mYAxisValues_systo.get((int) e.getX());

                String temp;
                // A zero diastolic entry marks a slot with no reading, so raw values are shown;
                // otherwise 40 is added back to undo the offset subtracted in setList.
                if (minEntry.getY() == 0) {
                    temp = (int) minEntry.getY() + "/" + (int) maxEntry.getY();
                } else {
                    temp = (int) (maxEntry.getY() + 40) + "/" + (int) (minEntry.getY() + 40);
                }
                tvBpRate.setText(getBPString(getString(R.string.str_pa), temp, "mmHg"));
            }

            @Override
            public void onNothingSelected() {

            }
        });

        commonDateView.setSelType(1);
        // Lambda parameters shadow the fields, so "this." is needed to store the dates the view
        // reports.
        commonDateView.setOnBackListener((mStartDate, mEndDate) -> {
            this.mStartDate = mStartDate;
            this.mEndDate = mEndDate;
            backData();
        });

        commonDateView.setOnNextClickListener((mStartDate, mEndDate) -> {
            this.mStartDate = mStartDate;
            this.mEndDate = mEndDate;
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
        // Lists are created before clearData so its clear calls act on non-null lists.
        xAxisValues = new ArrayList<>();
        mYAxisValues_systo = new ArrayList<>();
        mYAxisValues_dias = new ArrayList<>();
        this.clearData();

        xAxisValues = DateUtil.getHalfHourlist();

        setData();
        showList();
        showChart();
    }

    private void showList() {
        // Three columns with vertical scrolling disabled lay the three summary items out as one
        // fixed row.
        rvBP.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        int[] systolic_Rate = Utils.getAverageAndMaxValue(sb_SystolicPressure.toString());
        int[] diastolic_Rate = Utils.getAverageAndMaxValue(sb_DiastolicPressure.toString());

        // Index 0 of the result is used as the average, 1 as the high and 2 as the low.
        mDiastolicPressure_Low = diastolic_Rate[2];
        mDiastolicPressure_Hight = diastolic_Rate[1];

        mSystolicPressure_Low = systolic_Rate[2];
        mSystolicPressure_Hight = systolic_Rate[1];

        mAvgSystolicPressure = systolic_Rate[0];
        mAvgDiastolicPressure = diastolic_Rate[0];

        List<PaDataVo> listPa = new ArrayList<>();
        // Each range string is systolic first, then diastolic.
        listPa.add(PaDataVo.builder()
                .type(0)
                .range(mSystolicPressure_Hight + "/" + mDiastolicPressure_Hight)
                .name(getResources().getString(R.string.title_hight))
                .build()
        );

        listPa.add(PaDataVo.builder()
                .type(1)
                .range(mSystolicPressure_Low + "/" + mDiastolicPressure_Low)
                .name(getResources().getString(R.string.title_low))
                .build()
        );

        listPa.add(PaDataVo.builder()
                .type(2)
                .range(mAvgSystolicPressure + "/" + mAvgDiastolicPressure)
                .name(getResources().getString(R.string.title_average))
                .build()
        );

        mAdapter = new BloodPaShowAdapter(listPa);
        rvBP.setAdapter(mAdapter);
    }

    private void setData() {
        long startlong = Utils.String2long(mStartDate + " 00:00:00");
        long endlong = Utils.String2long(mEndDate + " 23:59:59");

        // Bounds are passed in seconds, and each record's time comes back in seconds, hence the
        // multiply by 1000 below.
        List<BloodPressure> listBloodPressure = DbHelper.getInstance().getSportDataByTime(63, startlong / 1000, endlong / 1000, BaseData.getUser().getUid());

        if (listBloodPressure != null && listBloodPressure.size() > 0) {
            for (BloodPressure item : listBloodPressure) {
                long milliLong = item.getTimeMill();
                // 转换成数据库中的时间格式
                String strTime = Utils.long2String(milliLong * 1000, "yyyy-MM-dd HH:mm:ss");

                // A missing pressure field counts as 0.
                int _diastolic = Integer.valueOf(item.getDiastolicPressure() != null ? item.getDiastolicPressure() : "0");
                int _systolic = Integer.valueOf(item.getSystolicPressure() != null ? item.getSystolicPressure() : "0");

                // Shorter strings cannot hold "HH:mm" at positions 11 to 16, which setMapval cuts
                // out.
                if (strTime == null || strTime.length() < 18) {
                    continue;
                }

                // When the two values are reversed, they are swapped so the larger always lands in
                // the systolic map.
                if (_diastolic > _systolic) {
                    setMapval(mpDate_diastolic, strTime, _systolic);
                    setMapval(mpDate_systolic, strTime, _diastolic);
                } else {
                    setMapval(mpDate_diastolic, strTime, _diastolic);
                    setMapval(mpDate_systolic, strTime, _systolic);
                }

            }
        }


        if (mSelType == 1) {
            // Slots are visited 0 to 47 in order, which keeps each entry's x equal to its list
            // position.
            for (int i = 0; i < 48; i++) {
                String key = String.valueOf(i);
                addList(key, i);
            }
        }

        int[] systolic_Rate = Utils.getAverageAndMaxValue(sb_SystolicPressure.toString());
        int[] diastolic_Rate = Utils.getAverageAndMaxValue(sb_DiastolicPressure.toString());

        mDiastolicPressure_Low = diastolic_Rate[2];
        mDiastolicPressure_Hight = diastolic_Rate[1];

        mSystolicPressure_Low = systolic_Rate[2];
        mSystolicPressure_Hight = systolic_Rate[1];

        mAvgSystolicPressure = systolic_Rate[0];
        mAvgDiastolicPressure = diastolic_Rate[0];
    }

    private void setMapval(Map<String, Integer> map, String strTime, int count) {
        // Characters 11 to 16 of "yyyy-MM-dd HH:mm:ss" are "HH:mm"; for 14:45 this gives 885
        // minutes and slot 885 / 30 = 29.
        String tempSub = strTime.substring(11, 16);
        String[] tempStrings = tempSub.split(":");

        // Minutes since midnight, mapped to a half-hour slot index
        int day = 0;
        if (tempStrings.length > 1) {
            day = Integer.valueOf(tempStrings[0]) * 60 + Integer.valueOf(tempStrings[1]);
        }
        int inx = day / 30;

        // A later reading in the same slot overwrites the earlier one, so each slot keeps only the
        // last record processed.
        map.put(inx + "", count);
    }

    private void addList(String key, int index) {
        setList(mpDate_systolic, mYAxisValues_systo, key, index, 40);
        setList(mpDate_diastolic, mYAxisValues_dias, key, index, 40);

        // setMapval always fills both maps under the same key, so the diastolic lookup below is
        // present whenever the systolic key is.
        if (mpDate_systolic.containsKey(key)) {
            int nCount = mpDate_systolic.get(key);
            if (nCount > 0) {
                sb_SystolicPressure.append(nCount).append(",");
            }
            nCount = mpDate_diastolic.get(key);
            if (nCount > 0) {
                sb_DiastolicPressure.append(nCount).append(",");
            }
        }
    }

    private void setList(Map<String, Integer> map, ArrayList<Entry> list, String key, int index, int value) {
        if (map.containsKey(key)) {
            // Stored values are shifted down by 40 (a reading of 120 becomes 80), and empty slots
            // get 0.
            value = map.get(key) - value;
            list.add(new Entry(index, value));
        } else {
            list.add(new Entry(index, 0));
        }
    }

    private void showChart() {
        scatterChartBp.clear();
        scatterChartBp.setScaleMinima(1f, 1f);
        scatterChartBp.animateXY(1000, 1000);
        // Resetting the viewport to an identity matrix discards any zoom or pan left from the
        // previous date.
        scatterChartBp.getViewPortHandler().refresh(new Matrix(), scatterChartBp, true);

        BPChartHelper.setScatterChart(scatterChartBp, getActivity(), mYAxisValues_systo, mYAxisValues_dias, xAxisValues, mSelType, R.color.datepabg, "mmHg");
        // Highlighting x = 0 in the first data set fires the selection listener, so the time and
        // reading texts start filled for 00:00.
        scatterChartBp.highlightValue(0f, 0);
    }

    private void clearData() {
        // Maps and buffers are reused across reloads, so without clearing, readings from the
        // previous date would mix into the new one.
        mpDate_diastolic.clear();
        mpDate_systolic.clear();

        mYAxisValues_systo.clear();
        mYAxisValues_dias.clear();
        xAxisValues.clear();

        // 清理String Buffer
        sb_SystolicPressure.setLength(0);
        sb_DiastolicPressure.setLength(0);
    }

    private SpannableStringBuilder getBPString(String str1, String str2, String str3) {
        // Label and unit are drawn at 60% of the text size around the full-size value.
        return SpannableStringUtil.create().setText(str1).setRelativeSize(0.6f).setText(str2).setRelativeSize(1f).setText(str3).setRelativeSize(0.6f).setTextColor(Color.parseColor("#1E2029")).build();
    }

    @OnClick(R.id.fl_bp_input)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_bp_input:
                toTargetActivity(BPInputActivity.class);
                break;
            default:
                break;

        }
    }

    public String getStartDate() {
        return this.mStartDate;
    }

    /**
     * Sets a single-day range, syncs the date view and reloads; views must already be bound.
     */
    public void setStartData(String nextDate) {
        this.mStartDate = nextDate;
        this.mEndDate = nextDate;
        commonDateView.setDate(nextDate, nextDate);
        initData();
    }

}
