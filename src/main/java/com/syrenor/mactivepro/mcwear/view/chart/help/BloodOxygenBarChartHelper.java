/*
 * Sets up an MPAndroidChart BarChart with a fixed left axis from 80 to 100. setBarChart runs chart
 * settings, x axis, y axis and data set, in that order. The custom x-axis renderer, the x maximum
 * of 24 and one forced label per x label apply to every type; the type only reaches the x-axis
 * formatter. The class keeps no state, so a second call on the same chart reuses that chart's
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

import java.util.ArrayList;
import java.util.List;

/**
 * 血氧柱形图
 */
public class BloodOxygenBarChartHelper {

    private static void initBar(BarChart mBarChart, int checkbg, List<String> xAxisValue, int type, String unit) {
        mBarChart.setMaxVisibleValueCount(xAxisValue.size());

        mBarChart.setScaleYEnabled(false);

        mBarChart.setScaleXEnabled(false);
        mBarChart.setTouchEnabled(true);

        mBarChart.setDragEnabled(true);

        mBarChart.setScaleEnabled(false);
        mBarChart.setPinchZoom(true);
        mBarChart.getXAxis().setDrawGridLines(true);
        mBarChart.getDescription().setEnabled(false);
        mBarChart.getLegend().setEnabled(false);
        mBarChart.setPinchZoom(true);


        mBarChart.animateXY(1000, 1000);
        mBarChart.setExtraBottomOffset(20);
        mBarChart.setExtraTopOffset(10);

        mBarChart.setFitBars(true);
        mBarChart.setDrawValueAboveBar(false);

        mBarChart.setDrawMarkers(false);
        mBarChart.setDrawBarShadow(true);
        Bitmap src = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(),
                R.mipmap.icon_ox_more);
        // The bitmap decoded just above is handed to OffsetBarRenderer, which replaces the chart's
        // bar renderer. The bitmap is decoded again on every call.
        mBarChart.setRenderer(new OffsetBarRenderer(mBarChart, mBarChart.getAnimator(), mBarChart.getViewPortHandler(), src));

        // Installed regardless of type, so every call gets this x-axis renderer.
        mBarChart.setXAxisRenderer(new DayBarXAxisRenderer(mBarChart.getViewPortHandler(), mBarChart.getXAxis(), mBarChart.getTransformer(YAxis.AxisDependency.LEFT)));


    }

    /**
     * 初始化
     */
    public static void setBarChart(BarChart mBarChart, List<String> xAxisValue, List<BarEntry> yAxisValue, float labelSize, int barColor, int type, String unit) {
        // Each step writes onto the chart passed in, and the data set comes last, after the axes
        // already carry their ranges and formatters.
        initBar(mBarChart, barColor, xAxisValue, type, unit);

        initXAxis(mBarChart, xAxisValue, labelSize, type);

        initYAxis(mBarChart);

        setBarChartData(mBarChart, yAxisValue, "", barColor);
    }

    /**
     * 设置Y轴的数值
     */
    private static void initYAxis(BarChart mBarChart) {
        YAxis axisLeft = mBarChart.getAxisLeft();
        axisLeft.setGranularityEnabled(false);
        axisLeft.setAxisMaximum(100f);
        axisLeft.setAxisMinimum(80f);
        axisLeft.setDrawZeroLine(false);
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawLabels(true);
        axisLeft.setDrawAxisLine(false);
        // Five forced labels over the fixed 80 to 100 range land every 5 units, at 80, 85, 90, 95
        // and 100; StepYValueFormatter produces their text.
        axisLeft.setLabelCount(5, true);
        axisLeft.setTextColor(Color.parseColor("#9899A4"));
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
        xAxis.setValueFormatter(new StepDayAxisValueFormatter(mBarChart, xAxisValue, type));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(labelSize);
        xAxis.setTextColor(Color.parseColor("#9899A4"));
        xAxis.setYOffset(20);


        // Forcing the count spreads xAxisValue.size() labels evenly from the axis minimum up to
        // 24, so label spacing follows the length of the list rather than the entries.
        xAxis.setLabelCount(xAxisValue.size(), true);
        xAxis.setAxisMaximum(24f);

        xAxis.setCenterAxisLabels(false);
    }

    /**
     * 给条形图set值
     */
    private static void setBarChartData(BarChart mBarChart, List<BarEntry> yAxisValues, String unit, int barColor) {

        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() > 0) {

            //获取数据1
            BarDataSet set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            // If a data set already exists, its values are replaced with yAxisValues and it takes
            // barColor and is refreshed.
            set1.setValues(yAxisValues);
            // barColor must be a colour resource id, since it is resolved with
            // ContextCompat.getColor. The reused set keeps the bar width and value settings from
            // when the data was first created.
            set1.setHighLightColor(ContextCompat.getColor(mBarChart.getContext(), barColor));
            set1.setColor(ContextCompat.getColor(mBarChart.getContext(), barColor));
            set1.setBarShadowColor(Color.parseColor("#F4F5F8"));
            set1.setHighLightColor(ContextCompat.getColor(mBarChart.getContext(), barColor));
            set1.setHighlightEnabled(true);

            // The data object recomputes its bounds first, and then the chart refreshes its axes
            // from them.
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            //设置数据
            BarDataSet set1 = new BarDataSet(yAxisValues, unit);
            set1.setHighLightColor(ContextCompat.getColor(mBarChart.getContext(), barColor));
            set1.setHighlightEnabled(true);
            set1.setBarShadowColor(Color.parseColor("#F4F5F8"));
            set1.setColor(ContextCompat.getColor(mBarChart.getContext(), barColor));
            set1.setDrawIcons(true);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            // Bars are 0.45 x units wide, so entries one unit apart leave a 0.55 gap between bars.
            data.setBarWidth(0.45f);
            data.setDrawValues(false);

            data.setHighlightEnabled(true);

            //设置数据
            mBarChart.setData(data);
        }
    }

}
