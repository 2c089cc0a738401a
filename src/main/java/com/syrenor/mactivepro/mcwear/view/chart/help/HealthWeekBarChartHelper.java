/*
 * Sets up a non-interactive bar chart for seven day slots with fixed x labels. setBarChart calls
 * initBar for the chart-wide options, sets the x-axis formatter and limits, hides the left axis
 * with its floor at 0, and then calls setBarChartData. That last step either swaps the entries
 * into the chart's existing first data set or creates one data set. Its value labels are scaled
 * according to type.
 */
package com.syrenor.mactivepro.mcwear.view.chart.help;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.syrenor.mactivepro.mcwear.view.chart.ui.MyBarchart;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HealthWeekBarChartHelper {


    /**
     * Everything here is re-applied on each setBarChart call, including the 1100 ms x animation,
     * which therefore plays again for every update.
     */
    private static void initBar(MyBarchart barChart) {
        barChart.setScaleYEnabled(false);
        barChart.setScaleXEnabled(false);
        barChart.setTouchEnabled(false);
        barChart.setDragEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setPinchZoom(false);
        barChart.getXAxis().setDrawGridLines(false);
        barChart.getDescription().setEnabled(false);

        Legend l = barChart.getLegend();
        l.setEnabled(false);

        barChart.setPinchZoom(false);
        barChart.setHighlightFullBarEnabled(true);
        barChart.setHighlightPerDragEnabled(true);

        YAxis right = barChart.getAxisRight();
        right.setEnabled(false);

        barChart.setExtraLeftOffset(1f);
        barChart.setFitBars(true);
        barChart.animateX(1100);

        barChart.setDrawValueAboveBar(true);
        barChart.setDrawMarkers(true);

    }


    public static void setBarChart(MyBarchart barChart, List<String> timeList
            , List<BarEntry> yVals, float textSize, int color, final int type) {
        initBar(barChart);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates toward zero: 3.6 gives 3 and "四", and the axis minimum -0.5
                // also gives 0 and "一". Indices 0 to 5 map to 一 to 六 and 6 maps to 日. Anything
                // else, such as 7, yields an empty label.
                int angle = (int) value;
                String riqi = "";
                if (angle == 0) {
                    riqi = "一";
                } else if (angle == 1) {
                    riqi = "二";
                } else if (angle == 2) {
                    riqi = "三";
                } else if (angle == 3) {
                    riqi = "四";
                } else if (angle == 4) {
                    riqi = "五";
                } else if (angle == 5) {
                    riqi = "六";
                } else if (angle == 6) {
                    riqi = "日";
                }

                return riqi;
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(textSize);
        // Seven labels match the seven slots 0 to 6. false lets the library space them evenly
        // rather than forcing that exact count.
        xAxis.setLabelCount(7, false);
        // The -0.5 floor keeps the bar at x = 0 whole, half a unit from the left edge.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setCenterAxisLabels(false);
        YAxis left = barChart.getAxisLeft();
        left.setAxisMinimum(0);
        left.setDrawGridLines(false);
        left.setDrawLabels(false);
        left.setDrawAxisLine(false);
        setBarChartData(barChart, yVals, color, type);

    }

    private static void setBarChartData(MyBarchart mBarChart, List<BarEntry> barEntriesList
            , int color, final int type) {
        // When the chart already holds data, only the entries are replaced, and both the data and
        // the chart are told to recompute. The formatter from the first call, with the type it
        // captured, stays in force.
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set.setValues(barEntriesList);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();

        } else {


            BarDataSet set = new BarDataSet(barEntriesList, "");
            set.setHighLightColor(ContextCompat.getColor(mBarChart.getContext(), color));
            set.setHighLightAlpha(9);
            set.setHighlightEnabled(true);

            final DecimalFormat format = new DecimalFormat("0.000");
            final DecimalFormat format1 = new DecimalFormat("0.00");

            IValueFormatter formatter = (value, entry, dataSetIndex, viewPortHandler) -> {
                // Type 0 writes j / 10000.0 with three decimals, e.g. 25000 becomes "2.500". Type
                // 1 writes j itself, e.g. 8000.7 becomes "8000". Other types write j / 1000.0 with
                // two decimals, e.g. 2500 becomes "2.50". Any value below 1 truncates to 0 or less
                // and gets an empty label.
                int j = (int) value;
                if (type == 0) {
                    if (j > 0) {
                        return format.format(j / 10000.0);
                    } else {
                        return "";
                    }
                } else if (type == 1) {
                    if (j > 0) {
                        return j + "";
                    } else {
                        return "";
                    }
                } else {

                    if (j > 0) {
                        return format1.format(j / 1000.0);
                    } else {
                        return "";
                    }
                }
            };
            set.setValueFormatter(formatter);
            set.setDrawValues(true);
            set.setColor(ContextCompat.getColor(mBarChart.getContext(), color));
            set.setDrawIcons(false);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);


            BarData data = new BarData(dataSets);
            data.setValueTextSize(7f);
            // Bar width is in x units: 0.35 of each one-unit day slot, leaving gaps between bars.
            data.setBarWidth(.35f);
            data.setDrawValues(true);
            data.setHighlightEnabled(true);
            mBarChart.setData(data);
        }
    }

}
