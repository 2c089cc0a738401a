/*
 * Sets up an MPAndroidChart BarChart from x labels and bar entries, with some behaviour switched
 * by an integer type. setBarChart is the only public entry point. It runs four static steps in a
 * fixed order: chart settings and renderers, the x axis, the left y axis scaled to a maximum
 * derived from the entries, and then the data set. The class keeps no state of its own, so
 * everything lives on the chart passed in, and a second call on the same chart reuses that chart's
 * first data set.
 */
package com.syrenor.mactivepro.mcwear.view.chart.help;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.mcwear.view.chart.formatter.StepDayAxisValueFormatter;
import com.syrenor.mactivepro.mcwear.view.chart.formatter.StepYValueFormatter;
import com.syrenor.mactivepro.mcwear.view.chart.renderer.DayBarXAxisRenderer;
import com.syrenor.mactivepro.mcwear.view.chart.renderer.OffsetBarRenderer;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 步数柱形图
 */
public class BarChartHelper {

    /**
     * Runs on every setBarChart call, so each call installs a new OffsetBarRenderer, and for type
     * 1 a new x-axis renderer, in place of the ones the chart had before.
     */
    private static void initBar(BarChart mBarChart, int checkbg, int barColor, List<String> xAxisValue, int type, String unit) {
        mBarChart.setMaxVisibleValueCount(xAxisValue.size());

        mBarChart.setScaleYEnabled(false);

        mBarChart.setScaleXEnabled(false);
        mBarChart.setTouchEnabled(true);

        mBarChart.setDragEnabled(true);

        mBarChart.setScaleEnabled(false);
        mBarChart.getXAxis().setDrawGridLines(true);
        mBarChart.getDescription().setEnabled(false);
        mBarChart.getLegend().setEnabled(false);
        mBarChart.setPinchZoom(true);

        mBarChart.animateXY(1000, 1000);
        mBarChart.setExtraBottomOffset(20);
        mBarChart.setExtraTopOffset(10);
        mBarChart.setExtraLeftOffset(15);
        mBarChart.setFitBars(true);
        mBarChart.setDrawValueAboveBar(false);

        mBarChart.setDrawMarkers(false);
        mBarChart.setDrawBarShadow(true);
        // The icon is decoded from the application context's resources on every call and handed to
        // OffsetBarRenderer, which draws the bars from then on.
        Bitmap src = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(),
                R.mipmap.icon_chat_move);
        mBarChart.setRenderer(new OffsetBarRenderer(mBarChart, mBarChart.getAnimator(), mBarChart.getViewPortHandler(), src));

        // 日视图使用专用的X轴渲染
        if (type == 1) {
            // Only type 1 swaps the x-axis renderer; any other type keeps the renderer the chart
            // already has, including one installed by an earlier type-1 call on the same chart.
            mBarChart.setXAxisRenderer(new DayBarXAxisRenderer(mBarChart.getViewPortHandler(), mBarChart.getXAxis(), mBarChart.getTransformer(YAxis.AxisDependency.LEFT)));
        }

    }

    /**
     * 初始化
     */
    public static void setBarChart(BarChart mBarChart, List<String> xAxisValue, List<BarEntry> yAxisValue, float labelSize, int barColor, int checkbg, int type, String unit) {

        // Computed first so that initYAxis can pin the axis top to it; it is taken from the same
        // entries that are drawn.
        int maxYValue = Utils.getMaxValue(yAxisValue);

        initBar(mBarChart, checkbg, barColor, xAxisValue, type, unit);

        initXAxis(mBarChart, xAxisValue, labelSize, type);

        initYAxis(mBarChart, maxYValue);

        // The data set label is an empty string; the legend that would show it is disabled in
        // initBar.
        setBarChartData(mBarChart, yAxisValue, "", barColor);
    }

    /**
     * 设置Y轴的数值
     */
    private static void initYAxis(BarChart mBarChart, int maxYValue) {

        YAxis axisLeft = mBarChart.getAxisLeft();

        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        axisLeft.setAxisMinimum(0f);
        axisLeft.setAxisMaximum(maxYValue);

        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawLabels(true);
        axisLeft.setTextColor(Color.parseColor("#9899A4"));
        axisLeft.setDrawAxisLine(false);
        // With the range fixed at 0 to maxYValue and five forced labels, labels fall on even
        // quarters: a maximum of 10000 gives 0, 2500, 5000, 7500 and 10000.
        axisLeft.setLabelCount(5, true);
        axisLeft.setValueFormatter(new StepYValueFormatter());

        YAxis axisRight = mBarChart.getAxisRight();
        axisRight.setEnabled(false);


    }

    /**
     * 设置X周轴上面的数据
     */
    private static void initXAxis(BarChart mBarChart, List<String> xAxisValue, float labelSize, int type) {

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        // Label text comes from the formatter, which receives the chart, the label list and the
        // type.
        xAxis.setValueFormatter(new StepDayAxisValueFormatter(mBarChart, xAxisValue, type));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(labelSize);
        xAxis.setTextColor(Color.parseColor("#9899A4"));
        xAxis.setYOffset(20);

        // Type 1 forces one label per entry of xAxisValue, spread evenly up to a fixed x maximum
        // of 24. Types 2 and 3 ask for about seven labels or about one per label, without forcing,
        // so the axis may round the step. Any other type keeps the axis's previous label count.
        if (type == 1) {
            xAxis.setLabelCount(xAxisValue.size(), true);
            xAxis.setAxisMaximum(24f);
        } else if (type == 2) {
            xAxis.setLabelCount(7, false);
        } else if (type == 3) {
            xAxis.setLabelCount(xAxisValue.size(), false);
        }
        xAxis.setCenterAxisLabels(false);
    }

    /**
     * 给条形图set值
     */
    private static void setBarChartData(BarChart mBarChart, List<BarEntry> yAxisValues, String unit, int barColor) {
        //判断图表中原来是否有数据
        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() > 0) {

            //获取数据1
            BarDataSet set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            // If the chart already holds a data set, index 0 takes the new values and barColor, and
            // is refreshed.
            set1.setValues(yAxisValues);
            // barColor is a colour resource id because it goes through ContextCompat.getColor. In
            // this branch only values and colours change: bar width and value drawing stay as they
            // were when the else branch first built the BarData.
            set1.setHighLightColor(ContextCompat.getColor(mBarChart.getContext(), barColor));
            set1.setColor(ContextCompat.getColor(mBarChart.getContext(), barColor));
            set1.setBarShadowColor(Color.parseColor("#F4F5F8"));
            set1.setHighLightColor(ContextCompat.getColor(mBarChart.getContext(), barColor));
            set1.setHighlightEnabled(true);

            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            //设置数据
            BarDataSet set1 = new BarDataSet(yAxisValues, unit);
            // On a chart with no data, one data set is built and wrapped in a new BarData, which
            // setData hands to the chart.
            set1.setHighLightColor(ContextCompat.getColor(mBarChart.getContext(), barColor));
            set1.setHighlightEnabled(true);
            set1.setBarShadowColor(Color.parseColor("#F4F5F8"));
            set1.setColor(ContextCompat.getColor(mBarChart.getContext(), barColor));
            set1.setDrawIcons(true);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(9.0f);
            // Bar width is in x units, so entries one unit apart are drawn half a unit wide with a
            // 0.5 gap between them.
            data.setBarWidth(0.5f);
            data.setDrawValues(false);
            data.setHighlightEnabled(true);

            //设置数据
            mBarChart.setData(data);
        }
    }

}
