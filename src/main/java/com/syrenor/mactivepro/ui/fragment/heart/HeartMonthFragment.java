/*
 * Shows a month of heart-rate data as a candlestick chart, one candle per x label, with a date bar
 * for moving between months. The first range comes from the date bar after its type is set to 3.
 * The presenter is then set up, asked for data, and the chart is built. updateEntry replaces the
 * candles and labels that showCandleStickChart draws, and updateList fills the range label.
 * Picking a candle writes the part of its label after "#" to the time field and its close-open
 * pair to the rate field; each rebuild picks x 0, so these fields fill before any tap.
 */
package com.syrenor.mactivepro.ui.fragment.heart;

import android.graphics.Color;
import android.graphics.Matrix;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.HeartDataVo;
import com.syrenor.mactivepro.libcommon.ui.fragment.MvpBaseFragment;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.mcwear.view.chart.help.OxgCandleStickChartHelper;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;
import com.syrenor.mactivepro.mvp.presenter.HeartPresenter;
import com.syrenor.mactivepro.mvp.view.IHeartView;
import com.syrenor.mactivepro.util.StringUtils;
import com.syrenor.mactivepro.util.dp.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HeartMonthFragment extends MvpBaseFragment<IHeartView, HeartPresenter>
        implements IHeartView {


    @BindView(R.id.candleStick_chart_heart)
    CandleStickChart mCandleStickChart;

    @BindView(R.id.cd_date)
    CommonDateView commonDateView;

    @BindView(R.id.tv_heart_time)
    TextView tvHeartTime;
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;

    @BindView(R.id.tv_heart_range)
    TextView tvHeartRange;

    private String mStartDate;
    private String mEndDate;

    private int mSelType = 3;

    private List<String> mXAxisValues = new ArrayList<>();

    /**
     * Candles drawn by the chart; the listener writes each one's close before its open.
     */
    private ArrayList<CandleEntry> mYAxisValues = new ArrayList<>();

    private int mMaxDay = 7;
    /**
     * Current month from Utils.getCurrentMonth, used only as the date bar title.
     */
    private String mCurrentDate = Utils.getCurrentMonth(new Date());

    @Override
    protected void initDatas() {
        // The type is set before the range is read, and the start and end come from the date bar,
        // not from mCurrentDate.
        commonDateView.setSelType(mSelType);
        mStartDate = commonDateView.getStartDate();
        mEndDate = commonDateView.getEndDate();

        initView();
        initData();
        mPresenter.getData(mStartDate, mEndDate, mSelType, mMaxDay);
        showCandleStickChart();
        mPresenter.updateData();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_heart_week;
    }

    private void initView() {

        // Until a candle is picked, the time field shows the start of the range.
        tvHeartTime.setText(mStartDate);
        commonDateView.setTitle(mCurrentDate);

        mCandleStickChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                CandleEntry candleEntry = (CandleEntry) e;
                // x indexes mXAxisValues, so labels and candles must match one to one and each
                // label needs a "#"; the label "a#b" shows "b", and a label with no "#" throws.
                tvHeartTime.setText(mXAxisValues.get((int) e.getX()).split("#")[1]);
                // A close of 58 and an open of 121 give "58-121", and getStepString then adds the
                // unit.
                String val = StringUtils.double2String(candleEntry.getClose(), 0) + "-" + StringUtils.double2String(candleEntry.getOpen(), 0);
                tvHeartRate.setText(getStepString(val, getString(R.string.snapshot_heart_rate_unit)));
            }

            @Override
            public void onNothingSelected() {
            }
        });

        // Back and next both store the reported range and reload through backData.
        commonDateView.setOnBackListener((startDate, endDate) -> {
            mStartDate = startDate;
            mEndDate = endDate;
            backData();
        });
        commonDateView.setOnNextClickListener((startDate, endDate) -> {
            mStartDate = startDate;
            mEndDate = endDate;
            nextData();
        });


    }

    private void showCandleStickChart() {
        // Clearing the chart and resetting the scale and viewport matrix removes any earlier zoom
        // or pan; the x axis animates over 1200 ms and the y axis over 2000 ms.
        mCandleStickChart.clear();
        mCandleStickChart.setScaleMinima(1f, 1f);
        mCandleStickChart.animateXY(1200, 2000);
        mCandleStickChart.getViewPortHandler().refresh(new Matrix(), mCandleStickChart, true);
        // Logs the candle and label counts, which the selection listener needs to match.
        LogUtil.d("mCandleValues:"+mYAxisValues.size()+" mXAxisValues:"+mXAxisValues.size());
        OxgCandleStickChartHelper.setCandleChart(mCandleStickChart, mYAxisValues, mXAxisValues, R.color.heartbgcolor, mSelType, "bpm");
        // Picks x 0 in data set 0, and MPAndroidChart calls the listener for this, so the first
        // candle's values fill the labels.
        mCandleStickChart.highlightValue(0f, 0);
    }

    private void initData() {
        mPresenter.init(mSelType, getContext());
    }

    private void backData() {
        // getData runs before the redraw so that anything it passes to updateEntry is drawn.
        mPresenter.getData(mStartDate, mEndDate, mSelType, mMaxDay);
        showCandleStickChart();
        mPresenter.updateData();
    }

    private void nextData() {
        backData();
    }


    private void getHeartrate(int position) {
        mCandleStickChart.highlightValue(position, 0);
    }

    @Override
    protected HeartPresenter createPresenter() {
        return new HeartPresenter();
    }


    @Override
    public void updateEntry(List<Entry> yAxisValues, List<String> xAxisValues, ArrayList<CandleEntry> candleValues) {

        // Keeps the candle list and labels by reference; the line entries are not used here.
        mYAxisValues = candleValues;
        mXAxisValues = xAxisValues;
    }

    @Override
    public void updateList(List<HeartDataVo> yAxisValues, int selType) {
        // Only the first record's range is shown, and an empty list throws
        // IndexOutOfBoundsException; toString turns the result into a plain String.
        String heartRange = Utils.getUnitString(yAxisValues.get(0).getRange(), getString(R.string.snapshot_heart_rate_unit)).toString();
        tvHeartRange.setText(heartRange);
    }

    /**
     * Takes a String because a candle shows a range of two numbers, not one value.
     */
    private SpannableStringBuilder getStepString(String val, String unit) {

        return SpannableStringUtil.create()
                .setText(val + " ")
                .setRelativeSize(1f)
                .setText(unit)
                .setRelativeSize(0.6f)
                .setTextColor(Color.parseColor("#9899A4"))
                .build();
    }

    public String getStartDate() {

        return mStartDate;
    }

    public void setStartData(String date) {
        // date must match yyyy-MM-dd; it is parsed, passed to DateUtil.getLastMonth with offset 0,
        // and the result is parsed again.
        String lastMonthTime = DateUtil.getLastMonth(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"),date),0);
        String[] monthRange = DateUtil.getMonthStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"),lastMonthTime));
        // getMonthStartDayAndEndDay returns the start at index 0 and the end at index 1. Unlike
        // the day fragment, this path does not set up the presenter again before the fetch.
        mStartDate = monthRange[0];
        mEndDate = monthRange[1];
        commonDateView.setDate(mStartDate, mEndDate);
        mPresenter.getData(mStartDate, mEndDate, mSelType, mMaxDay);
        showCandleStickChart();
        mPresenter.updateData();
    }
}
