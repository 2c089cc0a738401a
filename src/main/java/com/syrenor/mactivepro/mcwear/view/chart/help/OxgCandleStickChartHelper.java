/*
 * Sets up a candlestick chart for heart-rate or blood-oxygen ranges. setCandleChart stores its
 * arguments in static fields, then styles the chart, the x axis and the y axis, and finally builds
 * the data, in that order. Every step reads the chart, and the later steps read the stored lists,
 * unit, type and color. The unit string drives most choices: "bpm" picks the heart icon and red
 * for CandlerStickRenderer and a 40 to 200 y range. "%" sets a 10 to 30 y range whose labels read
 * 70 higher. Each call builds new CandleData, and only the chart field is cleared afterwards.
 */
package com.syrenor.mactivepro.mcwear.view.chart.help;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.mcwear.view.chart.formatter.HeartDayAxisValueFormatter;
import com.syrenor.mactivepro.mcwear.view.chart.renderer.CandlerStickRenderer;

import java.util.List;

/**
 * 血氧/心率蜡烛图绘制帮助工具
 */

public class OxgCandleStickChartHelper {
    /**
     * Static state: one candle chart at a time, held only while setCandleChart sets it up.
     */
    private static CandleStickChart mCandleChart;
    private static XAxis xAxis;
    private static YAxis yAxis;
    private static List<String> mXaxisValue;
    private static List<CandleEntry> mYaxisValue;
    private static int mColorId;
    private static int mType;
    private static float highLightLength = 0.9f;
    private static String mUnit;

    /**
     * unit must be non-null, because it is compared with equals in three places. colorId is a
     * color resource id, and type 3 gives the x axis one label per entry in xAxisValues.
     */
    public static void setCandleChart(CandleStickChart candleStickChart, List<CandleEntry> yaxisValues,
                                      List<String> xAxisValues, int colorId, int type, String unit) {
        mCandleChart = candleStickChart;
        mYaxisValue = yaxisValues;
        mXaxisValue = xAxisValues;
        mColorId = colorId;
        mType = type;
        mUnit = unit;
        initCandleStickChart();
        initXAxis();
        initYAxis();
        initData();
        mCandleChart = null;
    }

    private static void initCandleStickChart() {
        mCandleChart.invalidate();
        mCandleChart.setExtraLeftOffset(15);
        mCandleChart.setExtraBottomOffset(20);
        mCandleChart.setExtraTopOffset(20);
        mCandleChart.setBackgroundColor(Color.WHITE);
        mCandleChart.getDescription().setEnabled(false);
        mCandleChart.setTouchEnabled(true); //将触摸使能设置为true。
        mCandleChart.setDrawGridBackground(false);  //设置是否显示表格背景

        mCandleChart.setDragEnabled(true);
        mCandleChart.setScaleEnabled(false);
        mCandleChart.setScaleXEnabled(false);
        mCandleChart.setScaleYEnabled(false);

        Bitmap bitmap;
        int colodId;
        // Any unit other than "bpm", "%" included, takes the oxygen icon and #4DD07E.
        if (mUnit.equals("bpm")) {
            bitmap = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), R.mipmap.icon_heart_more);
            colodId = Color.parseColor("#ED1D49");
        } else {
            bitmap = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), R.mipmap.icon_ox_more);
            colodId = Color.parseColor("#4DD07E");
        }

        // The renderer gets the icon and color chosen from the unit above, not from colorId.
        mCandleChart.setRenderer(new CandlerStickRenderer(mCandleChart, mCandleChart.getAnimator(), mCandleChart.getViewPortHandler(), bitmap, colodId));
        mCandleChart.setPinchZoom(true); //XY轴同时缩放

        mCandleChart.getLegend().setEnabled(false);   //隐藏底部标签
    }

    private static void initXAxis() {
        xAxis = mCandleChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);   /**是否绘制轴线*/
        xAxis.setGranularity(1f);      //间隔设置为1 防止缩放时标签越来越多
        HeartDayAxisValueFormatter xAxisFormatter =
                new HeartDayAxisValueFormatter(mXaxisValue, mType, mUnit);
        xAxis.setValueFormatter(xAxisFormatter);    //设置下mXaxisValue值
        // This allows up to seven labels without forcing them, so the library may place fewer at
        // rounded steps.
        xAxis.setLabelCount(7, false);       //最多7个标签
        // For type 3 this one-argument call replaces the cap of seven and also leaves labels
        // unforced.
        if (mType == 3) {
            xAxis.setLabelCount(mXaxisValue.size());       //标签数与x轴数据个数相同
        }
        xAxis.setYOffset(25f);
        xAxis.setXOffset(15f);
    }

    private static void initYAxis() {
        yAxis = mCandleChart.getAxisLeft();
        mCandleChart.getAxisRight().setEnabled(false);  //右侧的Y轴不显现
        // Superseded by the forced five-label call further down.
        yAxis.setLabelCount(5);
        yAxis.setDrawGridLines(false);
        // With 5 forced labels on 40 to 200 the step is 160 / 4 = 40, giving 40, 80, 120, 160 and
        // 200. For units other than "bpm" and "%" no bounds are set, so the library fits the y
        // range to the data.
        if (mUnit.equals("bpm")) {
            yAxis.setAxisMinimum(40); //设置Y轴的最小值
            yAxis.setAxisMaximum(200); //设置Y轴的最大值
        }
        yAxis.setDrawLabels(true);
        yAxis.setDrawAxisLine(false); //不绘制Y轴线
        yAxis.setXOffset(6f);
        yAxis.setLabelCount(5, true);      //被强制为5个
        // Labels sit at 10, 15, 20, 25 and 30 and read 80, 85, 90, 95 and 100, so a reading meant
        // to line up with 95 must be stored as 25 in its entry.
        if (mUnit.equals("%")) {
            yAxis.setAxisMaximum(30); //设置Y轴的最大值
            yAxis.setAxisMinimum(10); //设置Y轴的最小值
            //显示的值为轴上的值加70
            yAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The cast comes before the addition, so a value of 22.5 would show as 92.
                    int values = (int) value+70;
                    return String.valueOf(values);
                }
            });
        }
    }

    private static void initData() {
        // A new data set is built on every call, and setData below replaces whatever the chart
        // held.
        CandleDataSet dataSet = new CandleDataSet(mYaxisValue, "");
        // Icons are switched back on near the end of this method, so this false does not last.
        dataSet.setDrawIcons(false);
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT); //启用y左值
        dataSet.setShadowWidth(1f);
        //设置开盘价大于收盘价时的蜡烛颜色
        dataSet.setDecreasingColor(mCandleChart.getContext().getResources().getColor(mColorId));
        //涨跌蜡烛都设置为实心填充
        dataSet.setDecreasingPaintStyle(Paint.Style.FILL);
        dataSet.setIncreasingPaintStyle(Paint.Style.FILL);
        dataSet.setNeutralColor(Color.BLACK); //开盘价与收盘价相同时的颜色设置
        dataSet.setColors(new int[]{Color.GREEN});//设置所有蜡烛线，蜡烛主体的颜色填充
        //设置蜡烛影线颜色
        dataSet.setShadowColor(Color.GRAY);
        //设置是否显示蜡烛线条。（默认为true）
        dataSet.setShowCandleBar(true);
        dataSet.setBarSpace(0.3f);
        //不显示数值
        dataSet.setDrawValues(false);
        dataSet.setHighlightEnabled(true); //当被点击时是否显示高亮的线
        // The highlight uses the same resolved colorId as the decreasing candles.
        dataSet.setHighLightColor(mCandleChart.getContext().getResources().getColor(mColorId));//设置所选蜡烛线的颜色
        dataSet.setDrawHorizontalHighlightIndicator(false);      //是否禁用指示线
        dataSet.setDrawVerticalHighlightIndicator(true);     //是否禁用指示线
        //显示图标
        dataSet.setDrawIcons(true);
        CandleData data = new CandleData(dataSet);
        mCandleChart.setData(data);
        // The redraw uses the new data together with the axis settings made in the earlier steps.
        mCandleChart.invalidate(); //刷新显示
    }


}
