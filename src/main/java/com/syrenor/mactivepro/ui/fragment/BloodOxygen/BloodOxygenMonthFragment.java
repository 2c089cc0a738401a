/*
 * Shows a month of blood-oxygen readings as one candle per day, each spanning that day's lowest to
 * highest value, with the month's average and range. initView puts the date view into month mode,
 * takes its first range and wires selection and back/next. initData clears the reused collections
 * and sizes the x axis from the end date's day number. setData then groups readings per day, and
 * showChart draws them through OxgCandleStickChartHelper. Candle values are stored as offsets from
 * 70 and the selection listener adds 70 back, so both places must use the same base.
 */
package com.syrenor.mactivepro.ui.fragment.BloodOxygen;

import android.graphics.Matrix;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libcommon.ui.fragment.BaseFragment;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.BloodOxyData;
import com.syrenor.mactivepro.mcwear.view.chart.help.OxgCandleStickChartHelper;
import com.syrenor.mactivepro.mcwear.view.chart.ui.CustomCandleStickChart;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;
import com.syrenor.mactivepro.util.dp.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des：血氧月视图
 */
public class BloodOxygenMonthFragment extends BaseFragment {

    private String mStartDate;
    private String mEndDate;

    @BindView(R.id.cd_date)
    CommonDateView commonDateView;

    @BindView(R.id.candleStick_chart_heart)
    CustomCandleStickChart mCandleStickChart;

    Map<String, Integer> mpDate = new HashMap<String, Integer>();
    /**
     * Maps a day-of-month key "01".."31" to a comma-joined list of that day's readings, zeros
     * included.
     */
    Map<String, String> mpDate_Candle = new HashMap<String, String>();
    private List<String> mXAxisValues = new ArrayList<>();

    @BindView(R.id.tv_blood_oxygen_time)
    TextView tvBloodOxygenTime;
    @BindView(R.id.tv_blood_oxygen_num)
    TextView tvBloodOxygenNum;
    @BindView(R.id.tv_average_ox)
    TextView tvAverageOx;
    @BindView(R.id.tv_range_ox)
    TextView tvRangeOx;

    /**
     * Day number of the range's end date, which is also the number of candles.
     */
    private int mMaxDay;
    /**
     * 3 is the month mode passed to the date view and the chart helper.
     */
    private final int mSelType = 3;
    private int mOxy_Low = 0;
    private int mOxy_Hight = 0;
    private int mAvgOxy = 0;

    private StringBuffer sb_Oxy = new StringBuffer();

    private String[] mWeekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(new Date());
    private String mMaxWeekDate = "";
    private String mMinWeekDate = "";

    ArrayList<CandleEntry> mCandleValues = new ArrayList<>();

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_blood_oxygen_week;
    }


    @Override
    protected void initDatas() {
        initView();
        initData();
    }

    private void initView() {

        commonDateView.setSelType(mSelType);
        // The first range comes from the date view once its mode is set.
        mStartDate = commonDateView.getStartDate();
        mEndDate = commonDateView.getEndDate();

        mCandleStickChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                CandleEntry mCandleEntry = (CandleEntry) e;
                // Days with no data get an all-zero candle and show "0%-0%"; a day whose highest
                // reading is exactly 70 also has open 0 and shows the same.
                if (mCandleEntry.getOpen() == 0) {
                    tvBloodOxygenNum.setText("0%" + "-" + "0%");
                } else {
                    // Undoes the 70 offset from setData: open 28 and close 25 display "95%-98%".
                    int Open_Value = (int) (mCandleEntry.getOpen() + 70);//最高值
                    int Close_Value = (int) (mCandleEntry.getClose() + 70);//最低值
                    tvBloodOxygenNum.setText(Close_Value + "%-" + Open_Value + "%");
                }
                // The label list is indexed by the entry's x, which is the day number starting at
                // 1, and the part after '#' is shown as the time.
                tvBloodOxygenTime.setText(mXAxisValues.get((int) e.getX()).split("#")[1]);
            }
            @Override
            public void onNothingSelected() {

            }
        });

        commonDateView.setOnBackListener((startDate, endDate) -> {
            mStartDate = startDate;
            mEndDate = endDate;
            initData();
        });

        commonDateView.setOnNextClickListener((startDate, endDate) -> {
            mStartDate = startDate;
            mEndDate = endDate;
            initData();
        });
    }

    private void initData() {
        clearData();

        // Expects yyyy-MM-dd, so characters 8 to 10 are the day; an end day of 30 gives 30
        // candles.
        String mEndDay = mEndDate.substring(8,10);
        mMaxDay = Integer.valueOf(mEndDay);
        mXAxisValues = DateUtil.getDaylist(mMaxDay,mStartDate);

        setData();
        // 绑定数据
        showChart();
    }

    /**
     * 当前月
     */
    private void setData() {
        long start = Utils.String2long(mStartDate + " 00:00:00");
        long end = Utils.String2long(mEndDate + " 23:59:59");
        // 62：血氧数据类型
        List<BloodOxyData> allDatas = DbHelper.getInstance().getSportDataByTime(62, start / 1000, end/ 1000, BaseData.getUser().getUid());
        if (allDatas != null && allDatas.size() > 0) {
            for (BloodOxyData data : allDatas) {
                String date = Utils.long2String(data.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm:ss");
                // A null reading counts as 0; zeros stay out of the month summary but still join
                // the day's list.
                int value = Integer.valueOf(data.getBloodOxy() != null ? data.getBloodOxy() : "0");
                if (value > 0) {
                    sb_Oxy.append(value).append(",");
                }
                if (date != null && date.length() >= 18) {
                    // substring(8, 10) takes the day of month from the formatted timestamp, so
                    // readings are grouped by day.
                    String dateStr = date.substring(8, 10);
                    setCandleData(mpDate_Candle,dateStr,value);
                }
            }
        }

        // Month-wide summary over all positive readings: index 0 is the average, 1 the highest, 2
        // the lowest.
        int[] Oxy_values = Utils.getAverageAndMaxValueHeart(sb_Oxy.toString());
        mOxy_Hight = Oxy_values[1];
        mOxy_Low = Oxy_values[2];
        mAvgOxy = Oxy_values[0];

        // Builds one candle for each day from 1 to mMaxDay, with x equal to the day number.
        for (int j = 1; j <= mMaxDay; j++) {
            String x_val = String.format("%02d",j);
            if (mpDate_Candle.containsKey(x_val)) {
                String mVal = mpDate_Candle.get(x_val);
                // Uses the same helper per day; for readings "95,98,97" index 1 is read as the
                // highest (98) and index 2 as the lowest (95).
                int[] values = Utils.getAverageAndMaxValueHeart(mVal);

                // 以 70% 为图表基线
                float open = (values[1] - 70);
                // Example: highest 98 and lowest 95 give open 28 and close 25.
                float close = (values[2] - 70);

                // Both shadows equal the body, so no wick extends past the candle.
                float shadowHigh = open;
                float shadowLow = close;

                mCandleValues.add(new CandleEntry(j, open, close, shadowHigh, shadowLow));
            } else {
                mCandleValues.add(new CandleEntry(j, 0, 0, 0, 0));
            }
        }

        tvAverageOx.setText(mAvgOxy + "%");
        tvRangeOx.setText(mOxy_Low + "%-" + mOxy_Hight + "%");

    }


    /**
     * 设置Candle Map
     *
     * @param dateStr
     * @param value
     */
    private void setCandleData(Map<String, String> map, String dateStr, int value) {
        // Appends to the day's list: day "05" receiving 96 and then 98 holds "96,98".
        if (map.containsKey(dateStr)) {
            String mVal = map.get(dateStr);
            mVal = mVal + "," + value;
            map.put(dateStr, mVal);
        } else {
            String mVal = value + "";
            map.put(dateStr, mVal);
        }
    }

    /**
     * 显示图表
     */
    private void showChart() {
        mCandleStickChart.clear();
        mCandleStickChart.setScaleMinima(1f, 1f);
        // Animates x over 1200 ms and y over 2000 ms on every reload.
        mCandleStickChart.animateXY(1200, 2000);
        mCandleStickChart.getViewPortHandler().refresh(new Matrix(), mCandleStickChart, true);
        //更新X轴X轴

        OxgCandleStickChartHelper.setCandleChart(mCandleStickChart, mCandleValues, mXAxisValues,R.color.dateoxgbg,mSelType,"%");
        mCandleStickChart.highlightValue(0, 0);
    }

    /**
     * 清除数据
     */
    private void clearData() {
        mpDate.clear();
        mpDate_Candle.clear();
        // Cleared here, then replaced from DateUtil.getDaylist in initData.
        mXAxisValues.clear();
        mCandleValues.clear();
        sb_Oxy.setLength(0);
    }

    public String getStartDate() {
        return mStartDate;
    }

    /**
     * Derives a month range from one yyyy-MM-dd date. The date goes through DateUtil.getLastMonth
     * with offset 0, and that result's first and last day become the range. The range is then
     * shown in the date view and the data reloaded; the views must already be bound.
     */
    public void setStartData(String mStartData) {
        String lastMonth =  DateUtil.getLastMonth(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), mStartData),0);
        String[] mMonthStartAndLastDay = DateUtil.getMonthStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), lastMonth));
        this.mStartDate = mMonthStartAndLastDay[0];
        this.mEndDate = mMonthStartAndLastDay[1];

        commonDateView.setDate(mStartDate,mEndDate);
        initData();
    }

}
