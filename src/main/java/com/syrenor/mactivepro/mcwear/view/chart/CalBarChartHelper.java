/*
 * Sets up a BarChart with one bar per label, a marker inflated from a given layout, and a left
 * axis that starts at zero. setBarChart calls initBar for the touch, range and marker settings,
 * styles the axes, then calls setBarChartData. That method either refills the chart's existing
 * first data set or creates a new one. color is a colour resource id, resolved through
 * ContextCompat.
 */
package com.syrenor.mactivepro.mcwear.view.chart;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 步数和卡路里阶梯表
 */
public class CalBarChartHelper {

    /**
     * The two lists are matched by index: bar i sits at x = i and is labelled with xAxisValue's
     * entry i. textsize applies only to the x labels.
     */
    public static void setBarChart(BarChart barChart, List<String> xAxisValue, List<Float> yAxisValue, float textsize, Integer color, int markerid) {
        initBar(barChart, xAxisValue.size(), markerid);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new StringAxisValueFormatter(xAxisValue));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(textsize);
        // Asks for one label per value without forcing it, so the chart may show fewer labels when
        // space is short.
        xAxis.setLabelCount(xAxisValue.size());
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setAxisMinimum(0);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setYOffset(-5);
        leftAxis.setXOffset(-5);
        barChart.getAxisRight().setEnabled(false);
        setBarChartData(barChart, yAxisValue, "", color);
        barChart.setExtraBottomOffset(10);
        barChart.setExtraTopOffset(10);
        // Fitting the bars pads the x range so the first and last bars are fully visible.
        barChart.setFitBars(true);
        // The 1500 ms animation runs on every call, including refreshes of existing data.
        barChart.animateX(1500);

        barChart.setDrawValueAboveBar(false);
        barChart.setDrawMarkers(true);
    }

    /**
     * makerid is the layout resource for the marker, and size caps the visible x range so that all
     * bars fit.
     */
    private static void initBar(BarChart mChart, int size, int makerid) {
        mChart.setScaleYEnabled(false);
        mChart.setScaleXEnabled(false);
        mChart.setTouchEnabled(true);  //设置是否可以触摸
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        // setBarChart turns x grid lines off again after this call, so the grid line setting made
        // here does not take effect.
        mChart.getXAxis().setDrawGridLines(true);
        mChart.setVisibleXRangeMaximum(size);
        mChart.getDescription().setEnabled(false);
        Legend rightAxis = mChart.getLegend();
        rightAxis.setEnabled(false);
        mChart.setPinchZoom(false);

        //设置MarkerView
        MPChartMarkerView mv = new MPChartMarkerView(mChart.getContext(), makerid);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart
        mChart.setHighlightFullBarEnabled(true);
        mChart.setHighlightPerDragEnabled(true);
    }

    private static void setBarChartData(BarChart mChart, List<Float> yAxisValue, String title, Integer color) {
        ArrayList<BarEntry> bar = new ArrayList<>();
        // The values become bars at consecutive x positions; for example, [3.0, 5.5] gives bars at
        // x = 0 and x = 1.
        for (int index = 0; index < yAxisValue.size(); index++) {
            bar.add(new BarEntry(index, yAxisValue.get(index)));
        }
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            // On a chart that already has data, the existing set receives the new bars and the
            // requested colour.
            BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(bar);
            set1.setColor(ContextCompat.getColor(mChart.getContext(), color));
            set1.setHighLightColor(ContextCompat.getColor(mChart.getContext(), color));
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // For a new set, a highlight alpha of 9 out of 255 keeps the highlight faint. A bar
            // width of 0.1 fills a tenth of the unit spacing. The value text size and formatter
            // only matter if values are drawn, which is turned off here.
            BarDataSet set1;
            set1 = new BarDataSet(bar, title);
            set1.setHighLightColor(ContextCompat.getColor(mChart.getContext(), color));
            set1.setHighLightAlpha(9);
            set1.setHighlightEnabled(true);
            set1.setColor(ContextCompat.getColor(mChart.getContext(), color));
            set1.setDrawIcons(false);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(12f);
            data.setBarWidth(0.1f); // set custom bar width
            data.setValueFormatter(new MyValueFormatter());
            data.setDrawValues(false);
            data.setHighlightEnabled(true);
            // No invalidate is called here; the animateX that follows in setBarChart redraws the
            // chart.
            mChart.setData(data);
        }
    }
}
