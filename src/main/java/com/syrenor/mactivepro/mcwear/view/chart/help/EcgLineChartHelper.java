/*
 * Configures an MPAndroidChart LineChart to show an ECG trace on a dense grid with no labels.
 * setLineChart copies its arguments into the static fields, then runs initLine, initXAxis,
 * initYAxis and initData in that order. Each step reads those fields, and initXAxis and initYAxis
 * also park the chart's axes in xAxis and yAxis. Grid density follows the input sizes, while the
 * vertical range is fixed at 0 to 230.
 */
package com.syrenor.mactivepro.mcwear.view.chart.help;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.syrenor.mactivepro.R;

import java.util.List;

/**
 * Static helper that styles one ECG line chart. Every call fills the shared static fields and
 * clears them again before returning, so no chart or list is held between calls.
 */
public class EcgLineChartHelper {

	/**
	 * These are the inputs of the current setLineChart call. The init methods read them instead of
	 * taking parameters, so they must be set before any init method runs.
	 */
	private static Context mContext;
	private static List<Entry> mEntryList;
	private static List<String> mXData;

	private static LineChart mLineChart;
	private static XAxis xAxis;
	private static YAxis yAxis;

	/**
	 * The chart, entryList and xdata must be non-null: initXAxis reads xdata.size(), initYAxis
	 * reads entryList.size(), and initData wraps entryList in the data set. context supplies the
	 * colours and the data-set label string.
	 */
	public static void setLineChart(LineChart lineChart, Context context, List<Entry> entryList, List<String> xdata) {
		mLineChart = lineChart;
		mContext = context;
		mEntryList = entryList;
		mXData = xdata;
		initLine();
		initXAxis();
		initYAxis();
		initData();

		mLineChart = null;
		mContext = null;
		mEntryList = null;
		mXData = null;
		xAxis = null;
		yAxis = null;
	}

	private static void initLine() {
		mLineChart.getDescription().setEnabled(false);
		mLineChart.setTouchEnabled(true);

		// enable scaling and dragging
		mLineChart.setDragDecelerationFrictionCoef(0.9f);

		// enable dragging
		mLineChart.setDragEnabled(true);
		mLineChart.setScaleEnabled(true);
		mLineChart.setDrawGridBackground(true);
		mLineChart.setHighlightPerDragEnabled(true);

		// set an alternative background color
		mLineChart.setBackgroundColor(mContext.getColor(R.color.colorgridbg));

		// Fixed zero offsets let the plot area fill the whole view, which suits a chart whose axis
		// labels are all hidden.
		mLineChart.setViewPortOffsets(0f, 0f, 0f, 0f);

		mLineChart.setPinchZoom(false);

		Legend l = mLineChart.getLegend();

		mLineChart.setExtraRightOffset(1f);
		mLineChart.setExtraLeftOffset(1f);

		l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
		l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
		l.setOrientation(Legend.LegendOrientation.VERTICAL);
		l.setDrawInside(false);

	}

	private static void initXAxis() {
		xAxis = mLineChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.TOP_INSIDE);
		xAxis.setTextSize(1f);
		xAxis.setDrawLabels(false);
		xAxis.setTextColor(Color.WHITE);
		xAxis.setDrawAxisLine(false);
		xAxis.setDrawGridLines(true);
		xAxis.setTextColor(Color.rgb(255, 192, 56));
		xAxis.setCenterAxisLabels(true);
		xAxis.setGranularity(1f);

		// The x labels are hidden, so this count only sets how many vertical grid lines are asked
		// for: three per x label, e.g. 10 labels gives 30. false lets the library pick even
		// spacing instead of forcing that exact count.
		xAxis.setLabelCount(mXData.size() * 3, false);
		xAxis.setGridColor(mContext.getResources().getColor(R.color.colorgrid));

	}

	private static void initYAxis() {
		yAxis = mLineChart.getAxisLeft();
		yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
		yAxis.setSpaceMin(.1f);

		yAxis.setDrawGridLines(true);
		yAxis.setGranularityEnabled(true);
		yAxis.setAxisMinimum(0f);
		// A fixed 0 to 230 range keeps the trace's vertical scale the same across calls instead of
		// following each data set's extremes.
		yAxis.setAxisMaximum(230f);
		yAxis.setYOffset(-125f);
		yAxis.setTextColor(mContext.getResources().getColor(R.color.colorTitle));
		yAxis.setDrawLabels(false);
		// Labels are off here too, so the entry count only sets the density of horizontal grid
		// lines.
		yAxis.setLabelCount(mEntryList.size(), false);

		yAxis.setGridColor(mContext.getResources().getColor(R.color.colorgrid));

		YAxis rightAxis = mLineChart.getAxisRight();
		rightAxis.setEnabled(false);
	}


	private static void initData() {
		// build the data set
		LineDataSet setComp1;

		setComp1 = new LineDataSet(mEntryList,
				mContext.getString(R.string.str_ecg_data_set));
		setComp1.setDrawIcons(false);
		// Binding to the left axis makes the 0 to 230 range set in initYAxis apply to this trace.
		setComp1.setAxisDependency(YAxis.AxisDependency.LEFT);
		setComp1.setColor(mContext.getResources().getColor(R.color.colorTitle));
		setComp1.setValueTextColor(ColorTemplate.getHoloBlue());
		setComp1.setLineWidth(0.5f);
		setComp1.setDrawCircles(false);
		setComp1.setDrawValues(false);
		setComp1.setFillAlpha(65);
		setComp1.setFillColor(mContext.getResources().getColor(R.color.colorcirle1));
		setComp1.setHighLightColor(mContext.getResources().getColor(R.color.colorcirle1));
		setComp1.setDrawCircleHole(false);

		LineData data = new LineData(setComp1);
		data.setValueTextColor(Color.BLACK);
		data.setValueTextSize(1f);

		mLineChart.setData(data);
	}


}
