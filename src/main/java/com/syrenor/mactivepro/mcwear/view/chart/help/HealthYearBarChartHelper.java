/*
 * Sets up a non-interactive bar chart whose x labels are one-based slot numbers. setBarChart
 * applies the chart-wide options in initBar, puts a formatter on the x-axis that adds 1 to each
 * index, hides the left axis with its floor at 0, and passes the entries to setBarChartData. There
 * the chart's first data set is refilled if present. Otherwise a new data set is built whose
 * above-bar text depends on type.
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

public class HealthYearBarChartHelper {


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


    public static void setBarChart(MyBarchart barChart, List<BarEntry> yVals, float textSize, int color, final int type) {
        initBar(barChart);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // The value is truncated, then one is added: index 0 shows "1" and 11 shows "12".
                // The -0.5 axis start also truncates to 0 and shows "1".
                return String.valueOf((int) value + 1);
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(textSize);
        // Six labels are requested, not forced, so the library chooses evenly spaced positions for
        // them.
        xAxis.setLabelCount(6, false);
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
        // On refresh only the entry list changes. The earlier color is kept, and so is the
        // formatter, which captured the type passed when the set was first built.
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set.setValues(barEntriesList);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();

        } else {


            // The empty label is never seen because initBar turns the legend off.
            BarDataSet set = new BarDataSet(barEntriesList, "");
            set.setHighLightColor(ContextCompat.getColor(mBarChart.getContext(), color));
            set.setHighLightAlpha(9);
            set.setHighlightEnabled(true);

            final DecimalFormat format = new DecimalFormat("0.000");
            final DecimalFormat format1 = new DecimalFormat("0.00");

            IValueFormatter formatter = (value, entry, dataSetIndex, viewPortHandler) -> {
                // Truncation to int happens first, so a 0.4 value becomes 0 and yields "". For j >
                // 0, type 0 gives j / 10000.0 in "0.000", e.g. 3000 becomes "0.300". Type 1 gives
                // j, e.g. 72 becomes "72". Other types give j / 1000.0 in "0.00", e.g. 9870
                // becomes "9.87".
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
            // Bar width is in x units, so each bar covers 0.35 of its one-unit slot.
            data.setBarWidth(.35f);
            data.setDrawValues(true);
            data.setHighlightEnabled(true);
            mBarChart.setData(data);
        }
    }

}
