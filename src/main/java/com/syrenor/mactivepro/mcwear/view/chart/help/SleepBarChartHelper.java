/*
 * Configures an MPAndroidChart BarChart for the daily sleep chart, using static fields for all
 * state. setBarChart copies its arguments into those fields, then runs initLine, initXAxis,
 * initYAxis and initData in that order. It then clears the chart, context and axis references, so
 * the helper methods only work inside that call. initLine installs an OffsetBarRenderer drawn with
 * a bitmap resource, and initXAxis picks the label count from the type. initData wraps the entries
 * in one BarDataSet coloured from three resource colours. Each call overwrites the previous call's
 * fields.
 */
package com.syrenor.mactivepro.mcwear.view.chart.help;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.SpannableStringBuilder;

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
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.mcwear.view.chart.formatter.SleepAxisValueFormatter;
import com.syrenor.mactivepro.mcwear.view.chart.renderer.OffsetBarRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠每天的等级图
 */
public class SleepBarChartHelper {
    private static final String TAG = "SleepBarChartHelper";

    /**
     * Assigned in initXAxis and set back to null when setBarChart finishes.
     */
    private static XAxis mXAxis;

    private static YAxis mYAxis;

    /**
     * Non-null only while setBarChart runs; every init step dereferences it.
     */
    private static BarChart mBarChart;

    private static Context mContext;
    /**
     *
     * 坐标
     */
    private static List<BarEntry> mYAxisValue;
    /**
     * X labels handed to SleepAxisValueFormatter; when mType is 3, their count also sets the axis
     * label count.
     */
    private static List<String> mXAxisValue;
    /**
     * Type 3 gives one x label per entry in mXAxisValue; any other value fixes the count at seven.
     * The formatter also receives it.
     */
    private static int mType;//类
    /**
     * Colour resource id, resolved through ContextCompat in initData and used as the highlight
     * colour.
     */
    private static int mColorId;
private static int mbarColor;
    private static int mMarkerId;
    /**
     * Stores the arguments in static fields and then configures the chart. Each call overwrites
     * the previous data; the chart, context and axis references are cleared once configuration
     * finishes. The init steps must run after these assignments
     * because they read the fields.
     */
    public static void setBarChart(BarChart barChart, Context context, List<BarEntry> mValueList, List<String> mXvalue, int colorId, int barColor, int type){
        mBarChart = barChart;
        mContext = context;
        mYAxisValue = mValueList;
        mXAxisValue = mXvalue;
        mColorId = colorId;
        mType = type;
        mbarColor = barColor;

        initLine();
        initXAxis();
        initYAxis();
        initData();
        mBarChart = null;
        mContext = null;
        mXAxis = null;
        mYAxis = null;




    }

    /**
     * Sets touch, offsets and animation, then swaps in a custom bar renderer.
     */
    private static void initLine() {
        //设置缩放以及拖动
        mBarChart.setTouchEnabled(true);
        mBarChart.setDrawGridBackground(false);//不显示网格
        mBarChart.getXAxis().setDrawGridLines(true);
        mBarChart.getDescription().setEnabled(false);
        mBarChart.getLegend().setEnabled(false);//去掉图例
        mBarChart.setPinchZoom(true);// 如果禁用,扩展可以在x轴和y轴分别完成
        // Both axes animate over 1000 ms.
        mBarChart.animateXY(1000,1000);// 设置立体滑入效果
        mBarChart.setExtraTopOffset(10);
        mBarChart.setExtraBottomOffset(5);

        mBarChart.setDrawValueAboveBar(false);//不在柱子上方显示数据

        mBarChart.setDragEnabled(true); //设置是否可以拖拽
        mBarChart.setScaleEnabled(false);//禁止掉缩放操作
        mBarChart.setScaleXEnabled(false);
        mBarChart.setScaleYEnabled(false);
        mBarChart.setPinchZoom(true);//设置X轴与Y轴向同事缩放
        mBarChart.setDrawValueAboveBar(false);//是否在竖线上画值
        mBarChart.getAxisRight().setEnabled(false);//设置右边Y轴不可见
        //设置自定义的图形
        Bitmap bitmap= BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), R.mipmap.icon_sleep_chat);
        // The renderer gets the chart's own animator and viewport handler so its bars follow the
        // entry animation and layout. The bitmap is decoded with the application context, not
        // mContext.
        mBarChart.setRenderer(new OffsetBarRenderer(mBarChart,mBarChart.getAnimator(),mBarChart.getViewPortHandler(), bitmap));

        // The shadow is painted in the grey set by setBarShadowColor in initData.
        mBarChart.setDrawBarShadow(true);    //柱状图的背景灰色是否显示
    }

    private static void initXAxis(){
        mXAxis = mBarChart.getXAxis();
        // Example: mType 3 with 24 labels gives 24 axis labels. With force false, the library may
        // still adjust the exact positions.
        if(mType == 3){
            mXAxis.setLabelCount(mXAxisValue.size(), false);
        }else{
            mXAxis.setLabelCount(7,false);
        }
        mXAxis.setTextColor(Color.parseColor("#9899A4"));
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//把X轴显示在底部
        mXAxis.setDrawGridLines(false);//去掉X轴网格线
        mXAxis.setGranularity(1f);//防止当放大时，出现重复标签。
        mXAxis.setDrawAxisLine(false);//去掉X轴底边线
        mXAxis.setYOffset(20f); //设置标签与X轴之间的间距
        // Maps each x value to text using the label list and the type.
        SleepAxisValueFormatter formatter = new SleepAxisValueFormatter(mXAxisValue,mType);
        mXAxis.setValueFormatter(formatter);
        mXAxis.setCenterAxisLabels(false);
    }

    private static void initYAxis(){
        mYAxis = mBarChart.getAxisLeft();
        // Pinning the minimum at 0 makes bars rise from the baseline; the maximum still follows
        // the data.
        mYAxis.setAxisMinimum(0f);
        mYAxis.setDrawGridLines(false);//不显示竖线
        mYAxis.setDrawLabels(false);
        mYAxis.setDrawAxisLine(false);//去掉Y轴坐标的底边线
    }
    private static void initData(){
        // The label is empty because the legend is disabled in initLine.
        BarDataSet barDataSet = new BarDataSet(mYAxisValue,"");//BarDataSet的构造参数分别为是Y轴的点值数组和标签

        barDataSet.setDrawIcons(false);

        // The data set picks colours by entry index modulo 3, so entries cycle through the three
        // sleep colours.
        barDataSet.setColors(getColors());

        //bar shadow
        barDataSet.setBarShadowColor(Color.parseColor("#F4F5F8"));
        barDataSet.setHighlightEnabled(true);
        // Uses the chart's own context, so it works even though mContext is set separately.
        barDataSet.setHighLightColor(ContextCompat.getColor(mBarChart.getContext(), mColorId));


        ArrayList<IBarDataSet> set = new ArrayList<IBarDataSet>();
        set.add(barDataSet);// 添加进入set

        BarData barData = new BarData(set);
        barData.setDrawValues(false);// 设置不显示数据点的值
        // Each bar takes 0.4 of one x unit, leaving 0.6 as the gap.
        barData.setBarWidth(0.4F);// 设置所有BarDataSets之间柱状图的宽度
        barData.setHighlightEnabled(true);// 设置是否可以点击高亮显示
        mBarChart.setData(barData);
        mBarChart.invalidate();// 刷新
    }


    /**
     * Reads mContext, so it only works before setBarChart clears it.
     */
    private static int[] getColors(){
        int[] colors = new int[3];
        colors[0]= mContext.getResources().getColor(R.color.datesleepbg);
        colors[1]= mContext.getResources().getColor(R.color.datesleepbg2);
        colors[2]= mContext.getResources().getColor(R.color.datesleepbg3);
        return colors;
    }

    /**
     * Builds a span of the title tinted with the given colour resource. It also depends on
     * mContext being set.
     */
    private static SpannableStringBuilder getText(String title, int colorId){
        return  SpannableStringUtil.create().setText(title).setTextColor(mContext.getResources().getColor(colorId)).build();
    }





}
