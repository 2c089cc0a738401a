/*
 * Sets up an MPAndroidChart BarChart for step counts in a single call to setBarChart. setBarChart
 * first runs initBar for touch, marker, legend and description. It then styles the x axis through
 * StepDayAxisValueFormatter and the left y axis through StepYValueFormatter, and finally hands the
 * bar entries to setBarChartData. The type argument (1 day, 2 week, 3 month, per the formatter's
 * field comment) picks the x label layout and is passed on to the marker and formatter. The color
 * argument is used as a colour resource id and resolved through ContextCompat for the bars and
 * highlight.
 */
package com.syrenor.mactivepro.mcwear.view.chart;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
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
 * 计步BarChart辅助类
 */
public class StepBarChartHelper {

    /**
     * Turns off dragging and every kind of zoom but keeps touch on, so a tap highlights a whole
     * bar and the MyXMarkerView built from the same colour, labels, type and unit can show its
     * value.
     */
    private static void initBar(BarChart barChart, int makerid, int color, List<String> xList, int type, String unit) {
        // Allows value text only while the entry count stays within the number of labels;
        // setBarChartData switches bar values off in any case.
        barChart.setMaxVisibleValueCount(xList.size());
        barChart.setScaleYEnabled(false);
        barChart.setScaleXEnabled(false);
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setPinchZoom(false);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawGridLines(true);
        Description es = barChart.getDescription();
        es.setEnabled(false);//不启用描述的标记

        Legend le = barChart.getLegend();
        le.setEnabled(false);//不启用图例
        barChart.setPinchZoom(false);

        // The marker receives the color argument as passed, while the bars get the colour resolved
        // from it through ContextCompat.
        MyXMarkerView mv = new MyXMarkerView(barChart.getContext(), color, xList, type, unit);
        // Set the marker to the chart
        mv.setChartView(barChart);
        barChart.setMarker(mv);

        barChart.setHighlightFullBarEnabled(true);
        // 点击显示值
        barChart.setHighlightPerDragEnabled(true);
    }

    public static void setBarChart(BarChart barChart, List<String> xAxisValue, List<BarEntry> data, float xAxisTextSize, int color, int makerid, int type, String unit) {

        initBar(barChart, makerid, color, xAxisValue, type, unit);

        XAxis xAxis = barChart.getXAxis();
        //X轴标签的显示格式
        xAxis.setValueFormatter(new StepDayAxisValueFormatter(barChart, xAxisValue, type));
        //使X轴的值显示在下方
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //禁用X轴上绘图网格，这里也就是竖排网格，是否绘制X轴的网格线
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        //X轴上的字体大小
        xAxis.setTextSize(xAxisTextSize);
        // By default up to seven labels are requested without forcing. Type 1 forces exactly seven
        // evenly spaced labels. Type 3 asks for one label per entry in xAxisValue, and the
        // formatter fills only the odd positions among them.
        xAxis.setLabelCount(7, false);
        xAxis.setXOffset(10f);
        if (type == 1) {
            xAxis.setLabelCount(7, true);
            xAxis.setCenterAxisLabels(true);
            xAxis.setXOffset(10f);
        }

        if (type == 3) {
            xAxis.setLabelCount(xAxisValue.size(), false);
        }

        // Runs after the type branches, so labels end up uncentred for every type, including type
        // 1.
        xAxis.setCenterAxisLabels(false);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        // Bars always grow from zero steps, so their heights compare directly.
        leftAxis.setAxisMinimum(0);
        //绘制网格线
        leftAxis.setDrawGridLines(true);
        //绘制标签  指y轴上的刻度
        leftAxis.setDrawLabels(true);
        //绘制y坐标线
        leftAxis.setDrawAxisLine(false);
        // Negative offsets shift the y labels, which are drawn inside the chart area, away from
        // their default spot.
        leftAxis.setYOffset(-5f);
        leftAxis.setXOffset(-15f);

        // Draws the horizontal grid as dashes one unit long with one-unit gaps and no phase shift.
        leftAxis.enableGridDashedLine(1f, 1f, 0f);
        leftAxis.setValueFormatter(new StepYValueFormatter());

        //禁用右边轴
        barChart.getAxisRight().setEnabled(false);
        //使用自定义格式绘制数据
        setBarChartData(barChart, data, "", color);
        //下边距
        barChart.setExtraBottomOffset(10f);
        barChart.setExtraTopOffset(10f);
        barChart.setExtraLeftOffset(1f);
        barChart.setFitBars(true);// 设置图表将偏移量调整为所有轴和条形的大小。
        //设置显示数据时会使用动画来刷新
        barChart.animateX(1100);

        barChart.setDrawValueAboveBar(false);
        barChart.setDrawMarkers(true);

    }

    /**
     * Builds a single-set BarData on the first call; later calls on the same chart take the branch
     * that reuses the first data set, as explained below.
     */
    private static void setBarChartData(BarChart barChart, List<BarEntry> values, String string, int color) {
        // A chart that already has data keeps its first data set and gives it the new values and
        // colour.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.setHighLightColor(ContextCompat.getColor(barChart.getContext(), color));
            set1.setColor(ContextCompat.getColor(barChart.getContext(), color));
            // Both notifications are needed: the data recomputes its ranges from the new values,
            // then the chart recomputes its axes and offsets from those ranges.
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(values, string);
            /*
             * 设置触摸高亮柱形的颜色和透明度
             *
             * Gets / sets the alpha which is used for drawing the highlight indicator bar.
             * LOWER alpha = more transparent Maximum = 255, Minimum = 0, Default = 120
             */
            set1.setHighLightColor(ContextCompat.getColor(barChart.getContext(), color));
            // An alpha of 9 out of 255 leaves the highlight overlay almost fully transparent over
            // the tapped bar.
            set1.setHighLightAlpha(9);
            set1.setHighlightEnabled(true);
            //设置柱形颜色
            set1.setColor(ContextCompat.getColor(barChart.getContext(), color));
            set1.setDrawIcons(false);//是否显示图标
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(9f);
            //设置宽度
            data.setBarWidth(0.35f);
            data.setDrawValues(false);//柱顶不显示值
            data.setHighlightEnabled(true);
            barChart.setData(data);
        }
    }
}
