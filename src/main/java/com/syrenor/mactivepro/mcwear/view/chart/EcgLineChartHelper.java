/*
 * Configures a LineChart as a fixed-scale trace on a grid, with hidden axis labels, a 0 to 230
 * vertical range and a single unfilled line. setLineChart stores the chart, context, entries and x
 * strings in static fields and then runs the four init steps in order. Each step reads those
 * fields, so they must be set first. Because the state is static, each call replaces what the
 * previous call stored, and the helper keeps references to the last chart and context passed in.
 */
package com.syrenor.mactivepro.mcwear.view.chart;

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

public class EcgLineChartHelper {

    private static LineChart mLineChart;
    private static Context mContext;
    private static List<Entry> mEntryList;
    private static List<String> mXData;
    private static XAxis xAxis;                //X轴
    private static YAxis yAxis;                //Y轴

    /**
     * entryList becomes the plotted data and its size sets the Y label count; only the size of
     * xdata is read, to set the X label count.
     */
    public static void setLineChart(LineChart lineChart, Context context, List<Entry> entryList, List<String> xdata){
        mLineChart = lineChart;
        mContext = context;
        mEntryList = entryList;
        mXData = xdata;
        initLine();
        initXAxis();
        initYAxis();
        initData();
    }

    private static void initLine() {
        mLineChart.getDescription().setEnabled(false);                   //不显示数据描述(右下角那圈)
        mLineChart.setTouchEnabled(true);                               //可点击
        mLineChart.setDragDecelerationFrictionCoef(0.9f);         //拖拽滚动时，手放开后减速多余距离，数值越大，减速越慢
        mLineChart.setDragEnabled(true);                           //可拖动
        mLineChart.setScaleEnabled(true);                          //可缩放
        mLineChart.setDrawGridBackground(true);                   //绘制图表网格背景
        mLineChart.setHighlightPerDragEnabled(true);               //拖动时高亮
        mLineChart.setBackgroundColor(mContext.getColor(R.color.colorgridbg));                      //整个图标视图的背景
        // Zero offsets make the plotting area fill the whole view, so the grid reaches every edge.
        mLineChart.setViewPortOffsets(0f, 0f, 0f, 0f);
        mLineChart.setPinchZoom(false);
        Legend l = mLineChart.getLegend();                         //折线标签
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
        xAxis.setTextSize(1f);                      //字体大小
        // Labels are not drawn, so the X settings below serve the vertical grid lines, which are
        // placed at label positions.
        xAxis.setDrawLabels(false);
        xAxis.setTextColor(Color.WHITE);                //字体颜色
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(true);
        xAxis.setTextColor(Color.rgb(255, 192, 56));
        xAxis.setCenterAxisLabels(true);

        //设置X轴的刻度数量，第二个参数为true,将会画出明确数量（带有小数点），但是可能值导致不均匀，默认false
        xAxis.setGranularity(1f);
        // Three label positions per x string, so 10 strings ask for 30; MPAndroidChart caps label
        // counts at 25, and with force false the steps are rounded to the granularity of 1.
        xAxis.setLabelCount(mXData.size()*3, false);
        xAxis.setGridColor(mContext.getResources().getColor(R.color.colorgrid));

    }

    private static void initYAxis() {
        yAxis = mLineChart.getAxisLeft();
        //设置Y轴的lable位置
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxis.setSpaceMin(0.1f);
        yAxis.setDrawGridLines(true);
        yAxis.setGranularityEnabled(true);
        // A fixed 0 to 230 range keeps the vertical scale the same whatever the data.
        yAxis.setAxisMinimum(0);
        yAxis.setAxisMaximum(230f);
        yAxis.setYOffset(-125f);
        yAxis.setTextColor(mContext.getResources().getColor(R.color.colorTitle));
        yAxis.setDrawLabels(false);
        // One label position per entry, again capped at 25 by the library; with labels hidden this
        // only sets how many horizontal grid lines appear.
        yAxis.setLabelCount(mEntryList.size(), false);
        yAxis.setGridColor(mContext.getResources().getColor(R.color.colorgrid));

        YAxis rightAxis = mLineChart.getAxisRight();
        // Only the left axis is used; the data set is bound to it below.
        rightAxis.setEnabled(false);

    }

    private static void initData() {
        // The label text appears in the legend that initLine placed at the top left, outside the
        // chart.
        LineDataSet lineSet = new LineDataSet(mEntryList, "增益：25mm/mV 走速：10mm/s");
        lineSet.setDrawIcons(false);
        lineSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineSet.setColor(mContext.getResources().getColor(R.color.colorTitle));
        lineSet.setValueTextColor(ColorTemplate.getHoloBlue());
        lineSet.setLineWidth(0.5f);
        // With no circles and no values, only the line itself is drawn through the entries.
        lineSet.setDrawCircles(false);
        lineSet.setDrawValues(false);
        lineSet.setFillAlpha(65);
        lineSet.setFillColor(mContext.getResources().getColor(R.color.colorcirle1));
        lineSet.setHighLightColor(mContext.getResources().getColor(R.color.colorcirle1));
        lineSet.setDrawCircleHole(false);
        LineData data = new LineData(lineSet);
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(1f);

        // Replaces any data the chart already had with a new LineData on each call.
        mLineChart.setData(data);
    }

}
