/*
 * Sets up a bar chart with touch, drag and zoom all turned off, for one month of health values.
 * setBarChart runs initBar, makes the x-axis label bars through HealthAxisValueFormatter over
 * timeList, and hides the left axis while pinning it at 0. It then ends in setBarChartData, which
 * reuses the chart's first data set when one exists. Otherwise it builds a single styled data set
 * whose bar labels are scaled according to type.
 */
package com.syrenor.mactivepro.mcwear.view.chart.help;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.syrenor.mactivepro.entity.HealthVo;
import com.syrenor.mactivepro.mcwear.view.chart.formatter.HealthAxisValueFormatter;
import com.syrenor.mactivepro.mcwear.view.chart.ui.MyBarchart;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HealthMonthBarChartHelper {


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
        // initBar runs on every setBarChart call, so this 1.1-second x animation replays each time
        // new values are set.
        barChart.animateX(1100);

        barChart.setDrawValueAboveBar(true);
        barChart.setDrawMarkers(true);

    }


    /**
     * color is a colour resource id resolved through ContextCompat. type chooses how the value
     * above each bar is written, and only 0 and 1 have their own branches.
     */
    public static void setBarChart(MyBarchart barChart, List<HealthVo> timeList
            , List<BarEntry> yVals, float textSize, int color, final int type) {
        initBar(barChart);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new HealthAxisValueFormatter(timeList));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(textSize);
        xAxis.setLabelCount(5, false);
        // Starting the axis at -0.5 leaves half a slot before a bar at x = 0, so a 0.35-wide bar
        // there isn't cut by the left edge.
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
        // Reuse path: only the entries change. The colour and the value formatter stay from the
        // first call, and that formatter keeps the type it captured then, so a later call with a
        // different type or color does not restyle the bars.
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set.setValues(barEntriesList);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();

        } else {


            BarDataSet set = new BarDataSet(barEntriesList, "");
            set.setHighLightColor(ContextCompat.getColor(mBarChart.getContext(), color));
            // Alpha 9 out of 255 makes the highlight overlay almost transparent.
            set.setHighLightAlpha(9);
            set.setHighlightEnabled(true);

            final DecimalFormat format = new DecimalFormat("0.000");
            final DecimalFormat format1 = new DecimalFormat("0.00");

            IValueFormatter formatter = (value, entry, dataSetIndex, viewPortHandler) -> {
                // The value is truncated before any branch, so 0.9 becomes 0 and shows no label.
                // Type 0: 12340 gives 12340 / 10000.0 = 1.234, written "1.234". Type 1: 87.6 gives
                // "87". Any other type: 1500 gives 1500 / 1000.0 = 1.5, written "1.50".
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
            data.setBarWidth(.35f);
            data.setDrawValues(true);
            data.setHighlightEnabled(true);
            mBarChart.setData(data);
        }
    }

}
