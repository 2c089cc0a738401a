/*
 * Sets up an MPAndroidChart CandleStickChart with fixed styling, a marker, formatted axes and one
 * candle data set. setCandleChart copies its arguments into static fields and then runs four setup
 * steps in a set order: chart, x axis, y axis, data. Every step reads those fields, so none can
 * run before the assignments. Because the state is static, each call overwrites what the last one
 * stored, and the chart reference stays held after the call returns. The unit string picks the y
 * range, and "%" also rewrites the y labels.
 */
package com.syrenor.mactivepro.mcwear.view.chart;

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class OxgCandleStickChartHelper {
    private static float highLightLength = 0.9f;

    /**
     * Static, so this chart stays referenced after setCandleChart returns, until the next call
     * replaces it.
     */
    private static CandleStickChart mCandleChart;
    private static List<CandleEntry> mYaxisValue;
    private static List<String> mXaxisValue;
    private static int mColorId;
    private static int mType;
    private static String mUnit;
    private static XAxis xAxis;
    private static YAxis yAxis;

    /**
     * CandleChart
     *
     * @param candleStickChart
     * @param values    纵坐标值
     * @param xAxisVal  横坐标值
     * @param colorId   高亮颜色
     */
    public static void setCandleChart(CandleStickChart candleStickChart, List<CandleEntry> values, List<String> xAxisVal,
                                      int colorId, int type, String unit) {

        mCandleChart = candleStickChart;
        mYaxisValue = values;
        mXaxisValue = xAxisVal;
        mColorId = colorId;
        mType = type;
        mUnit = unit;
        // The marker and axis formatters built in these steps take the stored lists, type and
        // unit, so the fields must be set first.
        initCandleStickChart();  //初始化蜡烛图
        initXAxis();    //设置横坐标属性
        initYAxis();    //设置纵坐标属性
        initData();
    }

    /**
     * 初始化蜡烛图
     */
    private static void initCandleStickChart() {
        mCandleChart.invalidate();
        mCandleChart.setExtraBottomOffset(10);
        mCandleChart.setExtraTopOffset(10);
        // One visible x unit per label: seven labels allow a range of 7; an empty label list gives
        // 0.
        mCandleChart.setVisibleXRangeMaximum(mXaxisValue.size());
        mCandleChart.setBackgroundColor(Color.WHITE);
        mCandleChart.getDescription().setEnabled(false);
        // no description text
        mCandleChart.setTouchEnabled(true);
        mCandleChart.setDrawGridBackground(false);

        //-----------------添加自定义的标记MarkerView--------------
        MyOXYMarkerView oxyMarkerView = new MyOXYMarkerView(mCandleChart.getContext(),
                mColorId,
                mXaxisValue,
                mType, mUnit);
        // The marker built above gets the highlight color, the x labels, the type and the unit.
        oxyMarkerView.setChartView(mCandleChart);  // For bounds control
        mCandleChart.setMarker(oxyMarkerView);  // Set the marker to the chart

        // Dragging and all scaling are turned off, so the chart stays fixed. Touch stays on, so
        // taps can still highlight a candle and show the marker.
        mCandleChart.setDragEnabled(false);
        mCandleChart.setScaleEnabled(false);
        mCandleChart.setScaleXEnabled(false);
        mCandleChart.setScaleYEnabled(false);
        mCandleChart.setPinchZoom(true);
        //获取此图表的图例
        Legend legend = mCandleChart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * 初始化X轴
     */
    private static void initXAxis() {
        xAxis = mCandleChart.getXAxis();
        //设置X轴的位置（默认在上方）
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置X轴上每个点对应轴线
        xAxis.setDrawGridLines(false);
        //设置X轴上每个点之间的最小间隔
        xAxis.setGranularity(1f);

        // The x labels come from the label list, read by the shared formatter together with the
        // type.
        HeartDayAxisValueFormatter formatter = new HeartDayAxisValueFormatter(mXaxisValue, mType);

        xAxis.setValueFormatter(formatter);
        //设置x轴上最大个数
        xAxis.setLabelCount(7);

        // Type 3 replaces the default of seven labels with one label per entry in the list.
        if (mType == 3) {
            xAxis.setLabelCount(mXaxisValue.size());
        }
        xAxis.setXOffset(10);
    }

    /**
     * 初始化Y轴
     */
    private static void initYAxis() {
        //Y轴的左边的数字
        yAxis = mCandleChart.getAxisLeft();
        //Y轴的右边的数字
        YAxis right = mCandleChart.getAxisRight();
        //不显示Y轴右边的数字，默认情况是会显示的
        right.setEnabled(false);
        //设置y轴网格显示
        yAxis.enableGridDashedLine(10, 10, 0);
        // The default range is 0 to 100, raised to 200 for "bpm" and lowered to 70 for "%" below.
        // The unit must not be null, because equals is called on it.
        yAxis.setAxisMaximum(100f);
        if (mUnit.equals("bpm")) {
            yAxis.setAxisMaximum(200f);
        }
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawLabels(true);
        yAxis.setDrawAxisLine(false);
        yAxis.setXOffset(6);

        // For "%", the axis runs from 0 to 70 with 8 labels that are not forced, and its values
        // are relabelled.
        if (mUnit.equals("%")) {
            yAxis.setAxisMaximum(70f);
            yAxis.setLabelCount(8, false);
            yAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Integer division maps each band of ten to five percent: value 10 shows 70%,
                    // value 20 shows 75%, value 70 shows 100%, and value 15 also shows 70%. Zero
                    // shows 0%, and values of 80 or more show as they are.
                    int index = (int) value;

                    if (index != 0) {

                        if (index < 80) {
                            return String.valueOf((index / 10) * 5 + 65) + "%";

                        } else {
                            return String.valueOf(index) + "%";
                        }

                    } else {
                        return String.valueOf(index) + "%";
                    }

                }
            });
        }
    }

    /**
     * 初始化数据集合
     */
    private static void initData() {

        // The data set label is empty, and the legend is hidden anyway.
        CandleDataSet set1 = new CandleDataSet(mYaxisValue, "");
        set1.setDrawIcons(false);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setShadowColor(Color.TRANSPARENT);
        set1.setShadowWidth(1f);
        // mColorId is read as a color resource id. Falling candles and the highlight line share
        // that color, and rising candles are a fixed green.
        set1.setDecreasingColor(mCandleChart.getContext().getResources().getColor(mColorId));
        set1.setDecreasingPaintStyle(Paint.Style.FILL);
        set1.setIncreasingColor(Color.rgb(122, 242, 84));
        set1.setIncreasingPaintStyle(Paint.Style.FILL);
        set1.setNeutralColor(Color.BLACK);
        set1.setBarSpace(0.3f);
        set1.setDrawValues(false);

        set1.setHighlightEnabled(true);
        set1.setHighLightColor(mCandleChart.getContext().getResources().getColor(mColorId));
        // Only a vertical highlight line is drawn through the selected candle.
        set1.setDrawHorizontalHighlightIndicator(false);

        set1.setDrawVerticalHighlightIndicator(true);

        CandleData data = new CandleData(set1);
        // setData replaces any data the chart already had, so each call rebuilds the data set from
        // scratch.
        mCandleChart.setData(data);
        mCandleChart.invalidate();

    }

}
