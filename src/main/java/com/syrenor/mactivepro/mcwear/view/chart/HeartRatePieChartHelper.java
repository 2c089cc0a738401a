/*
 * Sets up a PieChart as a donut with center text, a legend on the right and no slice text, then
 * loads the given entries with five resource colors. setPieChart stores the chart, context and
 * entries in static fields and runs initLine, setLegend and initData in that order, since
 * setLegend and initData read the context and entries from those fields. Each call overwrites the
 * static state. initData replaces the chart's data and clears any highlight left over from earlier
 * data.
 */
package com.syrenor.mactivepro.mcwear.view.chart;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.syrenor.mactivepro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图
 */
public class HeartRatePieChartHelper {

    private static PieChart mPieChart;
    private static Context mContext;
    private static List<PieEntry> mEntryList;

    private static int mScore;


    /**
     * entryList goes straight into the data set, so its order sets both the slice order and which
     * color each slice gets.
     */
    public static void setPieChart(PieChart pirChart, Context context, List<PieEntry> entryList){
        mPieChart = pirChart;
        mContext = context;
        mEntryList = entryList;

        initLine();
        setLegend();
        initData();

    }

    private static void initLine() {
        mPieChart.invalidate();
        mPieChart.setUsePercentValues(true);                                                       //pie样式 Y值显示大小
        mPieChart.getDescription().setEnabled(false);                                             //不显示标签
        // Extra offsets are given as left, top, right, bottom; the 85 on the right leaves room for
        // the legend that setLegend aligns to the right.
        mPieChart.setExtraOffsets(5, 18, 85, 5);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);                                        //拖拽时减速参数
        mPieChart.setCenterText("心率区间");                                    //中心文本
        mPieChart.setCenterTextSize(13);
        mPieChart.setDrawHoleEnabled(true);                                                      //中心是否为空
        mPieChart.setHoleColor(Color.WHITE);                                                     //中心空的颜色

        mPieChart.setTransparentCircleRadius(35f);                                              //中间透明圆的大小
        mPieChart.setTransparentCircleColor(Color.WHITE);                                       //中间透明圆的颜色
        mPieChart.setTransparentCircleAlpha(80);                                                //透明圆背景渐变百分比

        // Hole radius is a percent of the pie radius, so 66 leaves a colored ring 34 percent of
        // the radius wide around the center text.
        mPieChart.setHoleRadius(66f);                                                            //中间空的半径
        mPieChart.setDrawCenterText(true);                                                       //是否绘制中间文本

        mPieChart.setRotationAngle(0);                                                           //饼图起始角度
        // With rotation off, slices stay fixed from angle 0; taps still highlight a slice.
        mPieChart.setRotationEnabled(false);                                                     //可以手动旋转
        mPieChart.setHighlightPerTapEnabled(true);                                               //点击是否放大


        //entry label styling
        mPieChart.setEntryLabelColor(Color.WHITE);                                               //入口标签颜色
        // Zero size keeps slice labels from showing, so the legend is what names each slice.
        mPieChart.setEntryLabelTextSize(0f);                                                   //入口标签文本大小
        mPieChart.setUsePercentValues(false);                                                    //使用百分比


    }

    private static void setLegend() {
        Legend l = mPieChart.getLegend();
        l.setEnabled(true);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setTextSize(13f);
        l.setTextColor(mContext.getColor(R.color.color_666666));
        // Drawn inside the chart bounds, the legend sits in the space kept by the right offset;
        // the X and Y offsets below shift it from that aligned position.
        l.setDrawInside(true);
        l.setXEntrySpace(0f);
        l.setYEntrySpace(1f);
        l.setYOffset(20f);
        l.setXOffset(10f);

    }

    private static void initData() {
        PieDataSet dataSet = new PieDataSet(mEntryList, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(0);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        // A tapped slice moves out by 3 dp.
        dataSet.setSelectionShift(3f);

        //颜色
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(mContext.getColor(R.color.heartrate_1));
        colors.add(mContext.getColor(R.color.heartrate_2));
        colors.add(mContext.getColor(R.color.heartrate_3));
        colors.add(mContext.getColor(R.color.heartrate_4));
        colors.add(mContext.getColor(R.color.heartrate_5));

        dataSet.setColors(colors);

        //数据和颜色
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.WHITE);
        data.setDrawValues(false);

        mPieChart.setData(data);

        // undo all highlights
        mPieChart.highlightValues(null);
        // Redraws the chart with the new data and the cleared highlight.
        mPieChart.invalidate();
    }


}
