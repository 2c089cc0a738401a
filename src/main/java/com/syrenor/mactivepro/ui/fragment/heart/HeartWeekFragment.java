/*
 * Shows a week of heart-rate data as a candlestick chart, one candle per x label, with a date bar
 * for moving between weeks. The date bar's type is set to 2 and the first range is read from it.
 * The presenter is then set up, asked for data, and the chart is built. updateEntry replaces the
 * candles and labels that showCandleStickChart draws, and updateList fills the range label.
 * Picking a candle shows the part of its label after "#" and its close-open pair; each rebuild
 * picks x 0, so these fields fill before any tap.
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

public class HeartWeekFragment extends MvpBaseFragment<IHeartView, HeartPresenter>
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

    private int mSelType = 2;

    private List<String> mXAxisValues = new ArrayList<>();

    /**
     * Candles drawn by the chart; the listener writes each one's close before its open.
     */
    private ArrayList<CandleEntry> mYAxisValues = new ArrayList<>();

    private int mMaxDay = 7;
    /**
     * Set to today but not read by this fragment, which takes its title from the range instead.
     */
    private String mCurrentDate = Utils.date2String(new Date());

    @Override
    protected void initDatas() {
        // The type is set before the range is read, and the start and end come from the date bar.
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

        tvHeartTime.setText(mStartDate);
        // The title joins the start, the str_to string and the end of the range.
        commonDateView.setTitle(mStartDate + getResources().getString(R.string.str_to) + mEndDate);

        mCandleStickChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                CandleEntry candleEntry = (CandleEntry) e;
                // x indexes mXAxisValues, so labels and candles must match one to one and each
                // label needs a "#"; the label "a#b" shows "b", and a label with no "#" throws.
                tvHeartTime.setText(mXAxisValues.get((int) e.getX()).split("#")[1]);
                // A close of 60 and an open of 115 give "60-115", and getStepString then adds the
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
        // candle fills the labels.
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
        // IndexOutOfBoundsException; the result stays a SpannableStringBuilder, so the TextView
        // receives any spans it carries.
        SpannableStringBuilder heartRange = Utils.getUnitString(yAxisValues.get(0).getRange(), getString(R.string.snapshot_heart_rate_unit));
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
        // date must match yyyy-MM-dd; it is parsed, passed to DateUtil.getLastWeek with offset 0,
        // and the result is parsed again.
        String lastWeekTime = DateUtil.getLastWeek(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"),date),0);
        String[] weekRange = DateUtil.getWeekStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"),lastWeekTime));
        // getWeekStartDayAndEndDay returns the start at index 0 and the end at index 1; the date
        // bar is then updated, and the presenter is not set up again before the fetch.
        mStartDate = weekRange[0];
        mEndDate = weekRange[1];
        commonDateView.setDate(mStartDate, mEndDate);
        mPresenter.getData(mStartDate, mEndDate, mSelType, mMaxDay);
        showCandleStickChart();
        mPresenter.updateData();
    }
}
