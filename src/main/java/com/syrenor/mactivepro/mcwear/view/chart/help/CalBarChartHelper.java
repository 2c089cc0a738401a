/*
 * Builds a bar chart from plain float values. setBarChart configures the chart, marker and axes,
 * turns the floats into bar entries at x = 0, 1, 2 and so on, and then sets offsets, animation and
 * marker drawing. Unlike the other bar helpers, it draws markers and disables dragging, and it
 * installs no custom renderer or axis formatter. Calling it again on the same chart replaces the
 * values of the chart's first data set.
 */
package com.syrenor.mactivepro.mcwear.view.chart.help;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.syrenor.mactivepro.mcwear.view.chart.formatter.MyValueFormatter;
import com.syrenor.mactivepro.mcwear.view.chart.marker.MPChartMarkerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 条形图
 */
public class CalBarChartHelper {

    /**
     * The marker view gets checkbg and is bound to this chart for bounds control. Full-bar
     * highlighting selects the whole bar under a touch.
     */
    private static void initBar(BarChart mBarChart, int xAxisValueSize, int checkbg) {

        mBarChart.setScaleYEnabled(false);

        mBarChart.setScaleXEnabled(false);
        mBarChart.setTouchEnabled(true);

        mBarChart.setDragEnabled(false);

        mBarChart.setScaleEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.getXAxis().setDrawGridLines(true);
        mBarChart.setVisibleXRangeMaximum(xAxisValueSize);
        mBarChart.getDescription().setEnabled(false);
        mBarChart.getLegend().setEnabled(false);
        mBarChart.setPinchZoom(false);

        MPChartMarkerView mv = new MPChartMarkerView(mBarChart.getContext(), checkbg);
        mv.setChartView(mBarChart); // For bounds control
        mBarChart.setMarker(mv); // Set the marker to the chart
        mBarChart.setHighlightFullBarEnabled(true);
        mBarChart.setHighlightPerDragEnabled(true);
    }

    /**
     * 初始化
     */
    public static void setBarChart(BarChart mBarChart, List<String> xAxisValue, List<Float> yAxisValue, float labelSize, Integer barColor, int checkbg) {
        initBar(mBarChart, xAxisValue.size(), checkbg);

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(labelSize);
        // The count is not forced, so the axis aims for one label per value but may round the
        // step.
        xAxis.setLabelCount(xAxisValue.size());

        YAxis axisLeft = mBarChart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeft.setAxisMinimum(0f);
        axisLeft.setDrawGridLines(true);
        axisLeft.setDrawLabels(true);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setYOffset(-5);
        axisLeft.setXOffset(-5);

        YAxis axisRight = mBarChart.getAxisRight();
        axisRight.setEnabled(false);

        // Data is set before the offsets and animation below, so animateX(1500) animates the bars
        // just set.
        setBarChartData(mBarChart, yAxisValue, "", barColor);

        mBarChart.setExtraBottomOffset(10);
        mBarChart.setExtraTopOffset(10);

        mBarChart.setFitBars(true);
        mBarChart.animateX(1500);

        mBarChart.setDrawValueAboveBar(false);
        // Markers are drawn here, so a highlighted bar shows the MPChartMarkerView set up in
        // initBar.
        mBarChart.setDrawMarkers(true);


    }

    /**
     * 给条形图set值
     */
    private static void setBarChartData(BarChart mBarChart, List<Float> yAxisValues, String unit, Integer color) {
        // Each float becomes one entry at its list index: [3.5, 0, 7] gives (0, 3.5), (1, 0) and
        // (2, 7). An empty list gives an empty data set. A null color fails when it is unboxed for
        // ContextCompat.getColor.
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();

        //设置值
        int size = yAxisValues.size();
        for (int i = 0; i < size; i++) {
            values.add(new BarEntry(i, yAxisValues.get(i)));
        }

        //判断图表中原来是否有数据
        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() > 0) {

            //获取数据1
            BarDataSet set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            // The existing set takes the values built above and the requested colour.
            set1.setValues(values);
            set1.setColor(ContextCompat.getColor(mBarChart.getContext(), color));
            set1.setHighLightColor(ContextCompat.getColor(mBarChart.getContext(), color));
            // The set recomputes its own bounds, then the data object, then the chart, so new
            // values outside the old range reach the axes.
            set1.notifyDataSetChanged();
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {

            //设置数据
            BarDataSet set1 = new BarDataSet(values, unit);

            set1.setHighLightColor(ContextCompat.getColor(mBarChart.getContext(), color));
            // Highlight alpha uses a 0 to 255 scale, so 9 leaves the highlight almost transparent.
            set1.setHighLightAlpha(9);
            set1.setHighlightEnabled(true);
            set1.setColor(ContextCompat.getColor(mBarChart.getContext(), color));
            set1.setDrawIcons(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(12f);
            // Each bar takes one tenth of the one-unit spacing between entries.
            data.setBarWidth(0.1f);
            data.setValueFormatter(new MyValueFormatter());
            data.setDrawValues(false);
            data.setHighlightEnabled(true);

            //设置数据
            mBarChart.setData(data);
        }
    }

}
