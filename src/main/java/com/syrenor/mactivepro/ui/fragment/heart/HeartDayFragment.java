/*
 * Shows one day of heart-rate readings as a line chart, with a date bar for moving between days.
 * The fragment sets up the presenter with selection type 1. The presenter then hands data back
 * through updateEntry, which replaces the lists that showLineChart draws, and through updateList,
 * which fills the range label. Back and next on the date bar store the reported range and run one
 * sequence: fetch, redraw, then updateData. Each redraw highlights x 0, and that fills the time
 * and rate labels before any tap.
 */
package com.syrenor.mactivepro.ui.fragment.heart;

import android.graphics.Color;
import android.graphics.Matrix;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.HeartDataVo;
import com.syrenor.mactivepro.libcommon.ui.fragment.MvpBaseFragment;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.mcwear.view.chart.help.LineChartHelper;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;
import com.syrenor.mactivepro.mvp.presenter.HeartPresenter;
import com.syrenor.mactivepro.mvp.view.IHeartView;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HeartDayFragment extends MvpBaseFragment<IHeartView, HeartPresenter>
        implements IHeartView {
    @BindView(R.id.line_chart_heart)
    LineChart mLineChart;
    @BindView(R.id.cd_date)
    CommonDateView commonDateView;

    @BindView(R.id.tv_heart_time)
    TextView tvHeartTime;
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;

    @BindView(R.id.tv_heart_range)
    TextView tvHeartRange;
    /**
     * initDatas and setStartData set both ends to one day, while the date bar callbacks store
     * whatever range the bar reports.
     */
    private String mStartDate;
    private String mEndDate;

    /**
     * Goes to the presenter, the date bar and the chart helper; the week fragment uses 2 and the
     * month fragment uses 3.
     */
    private int mSelType = 1;

    /**
     * Points and x labels that showLineChart draws; updateEntry replaces them whole rather than
     * appending.
     */
    private List<Entry> mYAxisValues = new ArrayList<>();
    private List<String> mXAxisValues = new ArrayList<>();
    private ArrayList<CandleEntry> mCandleValues = new ArrayList<>();

    private int mMaxDay = 7;
    /**
     * Today as text from Utils.date2String, used for the first range and the date bar title.
     */
    private String mCurrentDate = Utils.date2String(new Date());

    @Override
    protected void initDatas() {
        mStartDate = mCurrentDate;
        mEndDate = mCurrentDate;

        // The first draw uses the lists as they stand, with no getData call for the initial day.
        initView();
        initData();
        showLineChart();
        mPresenter.updateData();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_heart_day;
    }

    private void initView() {

        commonDateView.setTitle(mCurrentDate);

        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            // Runs on taps and on the highlightValue call in showLineChart; for x 27 the time is
            // 27/2 = 13 and 27%2*30 = 30, shown as 13:30, and y is truncated to an int.
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // x is the index of a half-hour slot in the day
                tvHeartTime.setText(String.format("%02d:%02d", (int) (e.getX()) / 2, (int) (e.getX()) % 2 * 30));
                tvHeartRate.setText(getStepString((int) e.getY(), getString(R.string.snapshot_heart_rate_unit)));
            }

            @Override
            public void onNothingSelected() {
            }
        });
        commonDateView.setSelType(mSelType);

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

    private void showLineChart() {
        // The chart is cleared, its scale minima are reset and the viewport gets an identity
        // matrix, so no zoom or pan carries over to the new data.
        mLineChart.clear();
        mLineChart.setScaleMinima(1f, 1f);
        mLineChart.animateXY(500, 500);
        mLineChart.getViewPortHandler().refresh(new Matrix(), mLineChart, true);
        LineChartHelper.setLineChart(mLineChart, mYAxisValues, mXAxisValues, R.color.heartbgcolor,mSelType, "bpm");
        // Highlights x 0 in data set 0; MPAndroidChart calls the selection listener for this, so
        // the labels show slot 00:00.
        mLineChart.highlightValue(0f, 0);
    }

    private void initData() {
        mPresenter.init(mSelType, getContext());
    }

    private void backData() {
        // getData runs first so that anything it passes to updateEntry is in place before
        // showLineChart reads the lists.
        mPresenter.getData(mStartDate, mEndDate, mSelType, mMaxDay);
        showLineChart();
        mPresenter.updateData();
    }

    private void nextData() {
        backData();
    }


    private void getHeartrate(int position) {
        mLineChart.highlightValue(position, 0);
    }

    @Override
    protected HeartPresenter createPresenter() {
        return new HeartPresenter();
    }


    @Override
    public void updateEntry(List<Entry> yAxisValues, List<String> xAxisValues, ArrayList<CandleEntry> candleValues) {

        // The presenter's lists are stored by reference, not copied; the candle list is not used
        // by this line view.
        mYAxisValues = yAxisValues;
        mXAxisValues = xAxisValues;
    }

    @Override
    public void updateList(List<HeartDataVo> yAxisValues, int selType) {
        // Shows the range of the first record only; an empty list throws
        // IndexOutOfBoundsException.
        String heartRange = Utils.getUnitString(yAxisValues.get(0).getRange(), getString(R.string.snapshot_heart_rate_unit)).toString();
        tvHeartRange.setText(heartRange);
    }

    /**
     * Builds the number and a space at full size, then the unit at 0.6 relative size in grey; 72
     * gives "72 " followed by the unit.
     */
    private SpannableStringBuilder getStepString(int val, String unit) {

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

    /**
     * Sets both ends to date and updates the date bar, then sets up the presenter again before the
     * fetch, redraw and update steps used by backData.
     */
    public void setStartData(String date) {
        mStartDate = date;
        mEndDate = date;
        commonDateView.setDate(mStartDate, mEndDate);
        initData();
        mPresenter.getData(mStartDate, mEndDate, mSelType, mMaxDay);
        showLineChart();
        mPresenter.updateData();
    }
}
