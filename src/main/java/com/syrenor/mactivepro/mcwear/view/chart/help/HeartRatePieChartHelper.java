/*
 * Configures a heart-rate zone pie chart. setPieChart stores the chart, a context and the slice
 * entries in static fields, styles the chart, builds a legend on the right, then sets the data and
 * clears any highlight. setLegend and initData read colors through the stored context, so they
 * must run before the chart and context fields are cleared at the end. Slices take five fixed zone
 * colors in entry order. Values are not drawn and slice labels get text size 0, so the legend and
 * the center text describe the zones.
 */
package com.syrenor.mactivepro.mcwear.view.chart.help;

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
import com.syrenor.mactivepro.libcommon.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 心率zone图表
 */
public class HeartRatePieChartHelper {
    /**
     * Static state: one pie chart at a time, held only while setPieChart sets it up.
     */
    private static PieChart mPieChart; //PieChart图表
    private static List<PieEntry> mEntryList; //数据图表数据集合
    private static Context mContext;   //上下文
    private static int mScore = 0;

    /**
     * The chart and the context must be non-null. The order of the entry list decides which zone
     * color each slice gets.
     */
    public static void setPieChart(PieChart pieChart, Context context, List<PieEntry> entryList) {
        mPieChart = pieChart;
        mContext = context;
        mEntryList = entryList;
        initLine();
        setLegend();
        initData();
        // The chart and context are dropped after setup, but the entry list stays in mEntryList
        // until the next call.
        mPieChart = null;
        mContext = null;
    }

    /**
     * 初始化饼状图属性
     */
    private static void initLine() {
        mPieChart.invalidate();
        // Percent mode is switched on here, but the last line of initLine switches it off again,
        // so slices keep their raw values.
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);   //不显示描述内容
        // The offsets are left, top, right, bottom. The wide right offset of 85 leaves room beside
        // the pie for the legend.
        mPieChart.setExtraOffsets(5, 18, 85, 5);

        /**Hole就是在饼状图中中间的空心*/
        /**饼状图拖动的摩擦系数*/
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        /**显示中间文字 setDrawCenterText*/
        mPieChart.setCenterText(BaseApplication.getContext().getResources().getString(R.string.heart_zone));

        mPieChart.setCenterTextSize(10);

        mPieChart.setDrawHoleEnabled(true);//设置空心

        // 设置中间空心颜色为白色
        mPieChart.setHoleColor(Color.WHITE);

        // 设置半透明圆环的半径, 0为透明
        mPieChart.setTransparentCircleRadius(32f);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        // 设置半透明圆环的透明度
        mPieChart.setTransparentCircleAlpha(80);

        // 设置半径
        mPieChart.setHoleRadius(66f);

        mPieChart.setDrawCenterText(true); //设置显示文字

        // 设置初始旋转角度
        mPieChart.setRotationAngle(0f);

        // 设置是否可以通过手势旋转
        mPieChart.setRotationEnabled(false);

        // 点击时不高亮
        mPieChart.setHighlightPerTapEnabled(false);

        //区域的字体颜色
        mPieChart.setEntryLabelColor(Color.WHITE);

        //区域的字体大小
        mPieChart.setEntryLabelTextSize(0f);

        /** 不按照比列标注*/
        mPieChart.setUsePercentValues(false);
    }

    /**
     * 设置图例显示
     */
    private static void setLegend() {

        //比例图标 默认是左下角， 可以设置图例的位置
        Legend l = mPieChart.getLegend();
        l.setEnabled(true);
        //图例在饼状图右侧居中
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        //图例字体颜色
        l.setTextColor(mContext.getColor(R.color.color_666666));

        // A legend drawn inside takes no space of its own in the chart's offset calculation, which
        // is why initLine reserves the right offset of 85 for it.
        l.setDrawInside(true);;//图例绘制在图表内部
        // 图例条目水平间距
        l.setXEntrySpace(0);
        // 图例条目垂直间距
        l.setYEntrySpace(1f);
        //设置Y轴的偏移量
        l.setYOffset(15f);
        //设置右侧文本的偏移量
        l.setXOffset(22f);
    }

    /**
     * 初始化数据
     */
    private static void initData() {
        PieDataSet dataSet = new PieDataSet(mEntryList, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(0f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(3f);
        //给各区域上色
        ArrayList<Integer> colors = new ArrayList<>();
        // The data set picks colors by index modulo the list size, so entry i takes color i mod 5,
        // and a sixth entry would be drawn in heartrate_1 again.
        colors.add(mContext.getColor(R.color.heartrate_1));
        colors.add(mContext.getColor(R.color.heartrate_2));
        colors.add(mContext.getColor(R.color.heartrate_3));
        colors.add(mContext.getColor(R.color.heartrate_4));
        colors.add(mContext.getColor(R.color.heartrate_5));
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(0f); //数值文字大小
        data.setValueTextColor(Color.WHITE);  //数值文字颜色
        data.setDrawValues(false);  //不显示value值内容，上面的setValueFormatter 则无效
        // The new PieData replaces whatever the chart held, so each call rebuilds the slices from
        // mEntryList.
        mPieChart.setData(data);

        // 撤销所有的亮点
        mPieChart.highlightValues(null);

        // 更新 piechart 视图
        mPieChart.invalidate();
    }


}
