/*
 * Shows one week of blood-oxygen readings for the current user as a chart of seven candles, plus
 * an overall average and range. initDatas prepares the date view and listeners and then calls
 * initData. initData runs clearData to empty the shared collections, rebuilds the x-axis labels
 * for mStartDate, lets setData query the database and fill mCandleValues and the summary texts,
 * and then has showChart draw the candles. Paging in the date view and setStartData both replace
 * mStartDate and mEndDate and rerun initData, so those two fields must hold the range before each
 * reload.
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
import com.syrenor.mactivepro.util.WeekUtil;
import com.syrenor.mactivepro.util.dp.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 血氧周界面
 */
public class BloodOxygenWeekFragment extends BaseFragment {

    @BindView(R.id.candleStick_chart_heart)
    CustomCandleStickChart mCandleStickChart;
    @BindView(R.id.tv_blood_oxygen_time)
    TextView    tvBloodOxygenTime;
    @BindView(R.id.tv_blood_oxygen_num)
    TextView    tvBloodOxygenNum;
    @BindView(R.id.tv_average_ox)
    TextView    tvAverageOx;
    @BindView(R.id.tv_range_ox)
    TextView    tvRangeOx;
    @BindView(R.id.cd_date)
    CommonDateView commonDateView;

    /**
     * 接近每天的日期的数据
     */

    Map<String, Integer> mpDate       = new HashMap<>();
    /**
     * Maps each "yyyy-MM-dd" day to its readings joined by commas, e.g. "95,98,97"; this string is
     * the per-day input for the candle's high and low.
     */
    Map<String, String> mpDate_Candle = new HashMap<>();
    private List<String> mXAxisValues = new ArrayList<>();

    private String mEndDate;
    private String mStartDate;
    /**
     * 2-->week
     */
    private final int mSelType = 2;

    private int mOxy_Low = 0;
    private int mOxy_Hight = 0;
    private int mAvgOxy    = 0;
    /**
     * Collects each positive reading in the range, as in "95,98,", for the overall average and
     * range.
     */
    private StringBuffer sb_Oxy = new StringBuffer();


    private String[] mWeekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(new Date());
    /**
     * 没有数据的最大的日期
     */
    private        String     mMaxWeekDate       = "";
    /**
     * 没有数据的最小的日期
     */
    private        String     mMinWeekDate  ="";
    ArrayList<CandleEntry>    mCandleValues = new ArrayList<>();

    @Override
    protected void initDatas() {
        initView();
        initData();
    }

    private void initView() {
        commonDateView.setSelType(mSelType);
        /**
         * 初始化为周界面
         */
        mStartDate = commonDateView.getStartDate();
        mEndDate = commonDateView.getEndDate();

        mCandleStickChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                CandleEntry mCandleEntry = (CandleEntry) e;
                // Candle values are stored minus 70, so adding 70 gives back the percentages: open
                // 28 and close 25 show "95%-98%". An open of 0 marks a day with an empty candle
                // and shows "0%-0%".
                if (mCandleEntry.getOpen() == 0) {
                    tvBloodOxygenNum.setText( "0" + "%" + "-" + 0 + "%");
                } else {
                    int m = (int) (70f + mCandleEntry.getOpen());
                    int n = (int) (70f + mCandleEntry.getClose());
                    tvBloodOxygenNum.setText(n + "%" + "-" + m + "%");
                }
                // The entry's x value is used directly as an index into mXAxisValues, and the text
                // after the first '#' in that label is shown as the selected time.
                tvBloodOxygenTime.setText(mXAxisValues.get((int) e.getX()).split("#")[1]);
            }

            @Override
            public void onNothingSelected() {
            }
        });

        // Back and next do the same thing: each takes the range supplied by the date view and
        // reloads it.
        commonDateView.setOnBackListener((start, end) -> {
            mStartDate = start;
            mEndDate = end;
            initData();
        });
        commonDateView.setOnNextClickListener((start, end) -> {
            mStartDate = start;
            mEndDate = end;
            initData();
        });
    }

    private void initData() {
        clearData();
        mXAxisValues = WeekUtil.getWeeklist(mStartDate, getActivity());
        setData();
        showChart();
    }

    /**
     * The range is turned into whole seconds, from 00:00:00 on mStartDate to 23:59:59 on mEndDate,
     * because timeMill is stored in seconds and is multiplied by 1000 before formatting.
     */
    private void setData() {
        //开始时间时间戳
        long start = Utils.String2long(mStartDate + " 00:00:00");
        //结束时间时间戳
        long end = Utils.String2long(mEndDate + " 23:59:59");
        //开始秒
        long startSecond = start / 1000;
        //结束秒
        long endSecond = end / 1000;
        //查询
        List sumDataModel = DbHelper.getInstance().getSportDataByTime(62, startSecond, endSecond, BaseData.getUser().getUid());
        if (sumDataModel != null && sumDataModel.size() > 0) {
            for (BloodOxyData bloodOxyData : (List<BloodOxyData>) sumDataModel) {
                String time = Utils.long2String(bloodOxyData.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm:ss");
                // A null reading counts as 0. Readings of zero or less stay out of sb_Oxy, but
                // they are still added to that day's list below.
                int b = Integer.valueOf(bloodOxyData.getBloodOxy() == null ? "0" : bloodOxyData.getBloodOxy());
                if (b > 0) {
                    sb_Oxy.append(b).append(",");
                }
                // Records whose formatted time is null or shorter than 18 characters are left out
                // of the per-day map, even though their reading was already counted in the overall
                // figures.
                if (time == null || time.length() < 18) {
                    continue;
                }

                String stamp = time.substring(0, 10);

                setCandleData(mpDate_Candle, stamp, b);

            }

        }

        /**
         * 平均值，最大值，最小值
         */

        int[] aver = Utils.getAverageAndMaxValueHeart(sb_Oxy.toString());

        // As used here, the helper returns the average, highest and lowest values at indices 0, 1
        // and 2.
        mOxy_Hight=aver[1];
        mOxy_Low =aver[2];
        mAvgOxy=aver[0];

        for (int i = 1; i <= 7; i++) {
            //加24小时，正好一天时间
            String date = DateUtil.addDatebyHour(mStartDate, 24 * (i - 1), "yyyy-MM-dd");

            if (mpDate_Candle.containsKey(date)) {
                int[] aver_i = Utils.getAverageAndMaxValueHeart(mpDate_Candle.get(date));
                int high = aver_i[1];
                int low = aver_i[2];
                float hp = high - 70f;
                float lp = low - 70f;
                // The shadow and the body share the same bounds: a high of 98 and a low of 95 give
                // hp 28 and lp 25, stored as entry (i, 28, 25, 28, 25). Days with no readings get
                // an all-zero candle, so the chart always has seven positions.
                mCandleValues.add(new CandleEntry(i, hp, lp, hp, lp));
            } else {
                mCandleValues.add(new CandleEntry(i, 0f, 0f, 0f, 0f));
            }
        }

        tvAverageOx.setText(mAvgOxy+"%");
        tvRangeOx.setText(mOxy_Low+"%"+"-"+mOxy_Hight+"%");
    }


    private void setCandleData(Map<String, String> mpDate_Candle, String stamp, int b) {

        if (mpDate_Candle.containsKey(stamp)) {
            // Appends to a day that already has readings, e.g. "95" becomes "95,98"; a new day
            // starts with the reading alone.
            mpDate_Candle.put(stamp, mpDate_Candle.get(stamp) + "," + b);
        } else {
            mpDate_Candle.put(stamp, b + "");
        }
    }

    private void showChart() {
        mCandleStickChart.clear();
        mCandleStickChart.setScaleMinima(1f, 1f);
        mCandleStickChart.animateXY(1200, 2000);
        // Resetting the viewport to an identity matrix and the scale minima to 1 drops any zoom or
        // pan left from the previous week before the new data is set.
        mCandleStickChart.getViewPortHandler().refresh(new Matrix(), mCandleStickChart, true);
        OxgCandleStickChartHelper.setCandleChart(mCandleStickChart, mCandleValues, mXAxisValues, R.color.dateoxgbg, mSelType, "%");
        mCandleStickChart.highlightValue(0, 0);
    }

    /**
     * 根据参数，获取日期，并设置范围
     */
    private void setWeekParm(String currentDate, int num) {
        //日期往前和往后移动一周
        String currentWeek = DateUtil.getLastWeek(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), currentDate), num);
        //获取日期范围
        mWeekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), currentWeek));
        //没有数据的最大日期和下一步按钮的处理
        if (num < 0 && mMaxWeekDate.compareTo(mWeekStartAndLastDay[0]) < 0) {
            return;
        } else if (num > 0 && mMinWeekDate.compareTo(mWeekStartAndLastDay[0]) > 0) {
            return;
        }
        //设置开始日期和结束日期
        mStartDate = mWeekStartAndLastDay[0];
        mEndDate = mWeekStartAndLastDay[1];
        //设置日期范围标题
        commonDateView.setTitle(mStartDate + getResources().getString(R.string.str_to) + mEndDate);
    }

    private void clearData() {
        mpDate.clear();
        mpDate_Candle.clear();
        mXAxisValues.clear();
        mCandleValues.clear();
        // Empties every collection that setData fills, because setData only appends; without this
        // the candles and readings of the previous range would mix with the new ones.
        sb_Oxy.setLength(0);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_blood_oxygen_week;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public void setStartData(String date) {
        // Offset 0 keeps the week of the given date. Its start and end become the range, are
        // pushed to the date view and then reloaded, so commonDateView must already be bound.
        String currentWeek = DateUtil.getLastWeek(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), date), 0);
        //获取日期范围
        String[] weekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), currentWeek));
        //设置开始日期和结束日期
        mStartDate = weekStartAndLastDay[0];
        mEndDate = weekStartAndLastDay[1];
        commonDateView.setDate(mStartDate, mEndDate);
        initData();
    }
}
