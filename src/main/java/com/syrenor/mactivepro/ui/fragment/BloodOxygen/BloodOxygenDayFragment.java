/*
 * Shows one day of blood-oxygen readings as a 24-bar hourly chart, with the day's average and its
 * low-high range. initDatas sets the range to today, wires chart selection and the date view's
 * back and next callbacks, and runs initData. Every later date change runs the same clear, load
 * and draw steps. setData reads type 62 records for the range from DbHelper and keeps one value
 * per hour in mpDate. It also collects positive readings in sb_Oxy for the summary and fills
 * mValues, which showChart hands to BloodOxygenBarChartHelper. These collections are fields reused
 * across reloads, so clearData must run first.
 */
package com.syrenor.mactivepro.ui.fragment.BloodOxygen;

import android.graphics.Matrix;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libcommon.ui.fragment.BaseFragment;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.BloodOxyData;
import com.syrenor.mactivepro.mcwear.view.chart.help.BloodOxygenBarChartHelper;
import com.syrenor.mactivepro.mcwear.view.chart.ui.CustomBarChat;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des：血氧天视图
 */
public class BloodOxygenDayFragment extends BaseFragment {
    private String mStartDate;
    private String mEndDate;

    @BindView(R.id.cd_date)
    CommonDateView commonDateView;

    @BindView(R.id.bar_chart_blood_oxygen)
    CustomBarChat barChart;

    /**
     * Maps an hour key "00".."23" to the last record read in that hour; a later record, even one
     * with value 0, replaces the earlier one.
     */
    Map<String, Integer> mpDate = new HashMap<String, Integer>();

    private List<String> mXAxisValues = new ArrayList<>();

    @BindView(R.id.tv_blood_oxygen_time)
    TextView tvBloodOxygenTime;
    @BindView(R.id.tv_blood_oxygen_num)
    TextView tvBloodOxygenNum;    @BindView(R.id.tv_average_ox)
    TextView tvAverageOx;
    @BindView(R.id.tv_range_ox)
    TextView tvRangeOx;

    /**
     * Passed to both the date view and the chart helper; 1 is the mode this day view uses.
     */
    private int mSelType = 1;
    private int mOxy_Low = 0;
    private int mOxy_Hight = 0;
    private int mAvgOxy = 0;
    private String mCurrentDate =  Utils.date2String(new Date());
    /**
     * Comma-terminated list of the positive readings, e.g. "96,98,", which
     * Utils.getAverageAndMaxValueHeart parses for the average and range.
     */
    private StringBuffer sb_Oxy = new StringBuffer();

    List<BarEntry> mValues = new ArrayList<>();

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_blood_oxygen;
    }

    @Override
    protected void initDatas() {
        mEndDate = mStartDate = mCurrentDate;
        initView();
        initData();
    }

    private void initView() {
        commonDateView.setTitle(mCurrentDate);
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entry x is the hour index, so x=9, y=97 shows "09:00" and "97%".
                tvBloodOxygenTime.setText(String.format("%02d:%02d",(int)e.getX(),0));
                tvBloodOxygenNum.setText(String.format("%d",(int)e.getY()) + "%");
            }
            @Override
            public void onNothingSelected() {

            }
        });

        commonDateView.setSelType(mSelType);
        // Back and next both take the date view's new bounds and reload.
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

    private void initData(){
        // setData appends to sb_Oxy and mValues, so without clearing, a reload would stack the
        // previous day's data on top.
        clearData();

        mXAxisValues = DateUtil.getHourlist();

        setData();
        // 绑定数据
        showChart();
    }

    /**
     * 按小时汇总所选日期的血氧数据
     */
    private void setData() {
        // The range covers whole days, and both bounds go to the query in seconds; record
        // timestamps are also seconds, multiplied by 1000 when read back.
        long start = Utils.String2long(mStartDate + " 00:00:00");
        long end = Utils.String2long(mEndDate + " 23:59:59");
        // 62：血氧数据类型
        List<BloodOxyData> allDatas = DbHelper.getInstance().getSportDataByTime(62, start / 1000, end/ 1000, BaseData.getUser().getUid());
        if (allDatas != null && allDatas.size() > 0) {
            for (BloodOxyData data : allDatas) {
                String date = Utils.long2String(data.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm:ss");
                // A null reading counts as 0; zero stays out of the summary but is still written
                // to its hour.
                int value = Integer.valueOf(data.getBloodOxy() != null ? data.getBloodOxy() : "0");
                if (value > 0) {
                    sb_Oxy.append(value).append(",");
                }
                // The formatted string is 19 characters long, so substring(11, 13) yields the
                // hour, e.g. "14" from a "... 14:05:00" timestamp.
                if (date != null && date.length() >= 18) {
                    String dateStr = date.substring(11, 13);
                    setMapval(mpDate, dateStr, value);
                }
            }
        }

        // Index 0 is read as the average, 1 as the highest and 2 as the lowest value.
        int[] Oxy_values = Utils.getAverageAndMaxValueHeart(sb_Oxy.toString());
        LogUtil.i("getAverageAndMaxValueHeart-->" + sb_Oxy.toString());
        mOxy_Hight = Oxy_values[1];
        mOxy_Low = Oxy_values[2];
        mAvgOxy = Oxy_values[0];

        // Always builds exactly 24 entries, x 0 to 23, with 0 for hours without data, so the bars
        // line up with the hour labels.
        for (int j = 0; j < 24; j++) {
            String x_val = String.format("%02d",j);
            if (mpDate.containsKey(x_val)) {
                int y_val = mpDate.get(x_val);
                mValues.add(new BarEntry(j, y_val));
            } else {
                mValues.add(new BarEntry(j, 0));
            }
        }

        tvAverageOx.setText(mAvgOxy+"%");
        tvRangeOx.setText(mOxy_Low+"%-"+mOxy_Hight+"%");
    }

    /**
     * 设置map
     *
     * @param map
     * @param dateStr
     * @param value
     */
    private void setMapval(Map<String, Integer> map, String dateStr, int value) {
        map.put(dateStr, value);
    }

    /**
     * 显示图表
     */
    private void showChart() {
        barChart.clear();
        // Resetting the scale minima and the viewport matrix drops any zoom or pan left over from
        // the previous date.
        barChart.setScaleMinima(1f, 1f);
        barChart.getViewPortHandler().refresh(new Matrix(), barChart, true);
        //更新X轴X轴

        BloodOxygenBarChartHelper.setBarChart(barChart, mXAxisValues, mValues, 10, R.color.dateoxgbg, mSelType, "%");
        // Highlights x=0 of data set 0 after each reload, so the selection starts at the first
        // hour.
        barChart.highlightValue(0, 0);
    }

    /**
     * 清除数据
     */
    private void clearData(){
        mpDate.clear();
        mXAxisValues.clear();
        sb_Oxy.setLength(0);
        mValues.clear();
    }

    public String getStartDate() {
        return mStartDate;
    }

    /**
     * Sets a single-day range from one yyyy-MM-dd date, updates commonDateView and reloads; the
     * views must already be bound.
     */
    public void setStartData(String mStartData) {
        this.mStartDate = mStartData;
        this.mEndDate = mStartData;

        commonDateView.setDate(mStartData,mStartData);
        initData();
    }
}
