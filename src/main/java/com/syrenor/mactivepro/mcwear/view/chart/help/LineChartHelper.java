/*
 * Sets up a line chart whose x axis spans positions 0 to 48 and whose y axis spans 40 to 220. Its
 * x labels come from HeartDayAxisValueFormatter, built from the label list, the type and the unit.
 * setLineChart stores its arguments in static fields, then runs initLine, initXAxis, initYAxis and
 * initData in that order. Each step reads the chart, and the later steps read the stored lists,
 * type, unit and color. The chart is drawn by LineChatRenderer, can be dragged but not scaled, and
 * is filled under the curve with a drawable chosen by unit. After setup the chart and axis fields
 * are cleared, while the lists, type and unit stay until the next call.
 */
package com.syrenor.mactivepro.mcwear.view.chart.help;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.chart.formatter.HeartDayAxisValueFormatter;
import com.syrenor.mactivepro.mcwear.view.chart.renderer.LineChatRenderer;

import java.util.ArrayList;
import java.util.List;

public class LineChartHelper {
    private static LineChart mLineChart;
    private static XAxis xAxis;                  //x轴
    private static YAxis yAxis;                  //y轴
    private static List<String> mXAxisValues; //x轴坐标值
    private static List<Entry> mYAxisValues;  //y轴坐标值
    private static int mColorId;              //颜色id
    private static float highLightLength = 1f;   //高亮线的宽度
    private static int mType = 1;
    private static String mUnit = "";

    /**
     * unit must be non-null, because initData calls equals on it; "bpm" selects the heart fill.
     * colorId is a color resource id resolved through the chart's context.
     */
    public static void setLineChart(LineChart lineChart, List<Entry> yAxisValues,
                                    List<String> xAxisValues, int colorId, int type, String unit) {
        mLineChart = lineChart;
        mYAxisValues = yAxisValues;
        mXAxisValues = xAxisValues;
        mColorId = colorId;
        mType = type;
        mUnit = unit;
        initLine();
        initXAxis();
        initYAxis();
        initData();
        mLineChart = null;
        xAxis = null;
        yAxis = null;
    }

    private static void initLine() {
        mLineChart.invalidate();
        //x轴最大可见范围为x轴数据个数
        mLineChart.setVisibleXRangeMaximum(mXAxisValues.size());
        mLineChart.setBackgroundColor(Color.WHITE);
        mLineChart.setExtraBottomOffset(20);        //下部偏移量
        mLineChart.getDescription().setEnabled(false);  //设置不显示label
        mLineChart.setTouchEnabled(true);   //将触摸使能设置为true。
        mLineChart.setDrawGridBackground(false);    //设置是否显示表格背景
        mLineChart.setExtraBottomOffset(20);        //下部偏移量
        mLineChart.setExtraTopOffset(20);

        // Dragging stays on while every scale mode below is off, so the user can pan along the
        // data but not zoom it.
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(false);
        mLineChart.setScaleXEnabled(false);
        mLineChart.setScaleYEnabled(false);
        // Swaps in LineChatRenderer, built from this chart's animator and viewport handler, in
        // place of the default line renderer.
        mLineChart.setRenderer(new LineChatRenderer(mLineChart, mLineChart.getAnimator(), mLineChart.getViewPortHandler()));
        mLineChart.setPinchZoom(true); //XY轴同时缩放
        mLineChart.getLegend().setEnabled(false);   //隐藏底部标签
        //x轴最大值右侧留出空白
        mLineChart.getXAxis().setSpaceMax(1f);
    }

    private static void initXAxis() {
        //设置X轴文字
        xAxis = mLineChart.getXAxis();  //得到此图表的XAxis（X轴）值
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //在底部
        xAxis.setDrawGridLines(false);  //不绘制格网线
        //设置值之间的最小间隔，避免缩小时x轴标签具有相同的值
        xAxis.setGranularity(1f);

        // Forcing 5 labels on the 0 to 48 range spaces them by 48 / 4 = 12, giving positions 0,
        // 12, 24, 36 and 48.
        xAxis.setLabelCount(5, true);      //设置X轴标签数量
        // The text at each of those positions comes from this formatter, built from the stored
        // label list, type and unit.
        HeartDayAxisValueFormatter xAxisFormatter =
                new HeartDayAxisValueFormatter(mXAxisValues, mType, mUnit);
        //设置X轴数据
        xAxis.setValueFormatter(xAxisFormatter);

        xAxis.setYOffset(20);
        // The x range is fixed at 0 to 48 whatever the number of entries, so entries with x
        // outside that span fall outside the plot.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(48);
        xAxis.setCenterAxisLabels(false);
    }

    private static void initYAxis() {
        //设置Y轴
        //YAxis是LineChart左边的Y轴。XAxis是LineChart底部的X轴。
        yAxis = mLineChart.getAxisLeft();
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);
        //设置虚线坐标网格线
        yAxis.enableGridDashedLine(1f, 1f, 0f);
        yAxis.setAxisMaximum(220f); //设置Y轴的最大值
        yAxis.setAxisMinimum(40f); //设置Y轴的最小值
        yAxis.setDrawLabels(true);
        yAxis.setDrawAxisLine(false);
        yAxis.setGranularity(1f); //下限大小
        // Forced 5 labels on 40 to 220 step by 180 / 4 = 45, giving 40, 85, 130, 175 and 220.
        yAxis.setLabelCount(5, true);   //显示几根虚线  背景固定5根和5个数
        yAxis.setXOffset(15);
    }

    private static void initData() {
        // When a data set exists, the first one is reused and only its entries change; the styling
        // in the else branch is applied only on the first build.
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            //更新已有数据集
            LineDataSet lineDataSet1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            lineDataSet1.setValues(mYAxisValues);
            // This recomputes the data set's own min and max from the new entries.
            lineDataSet1.notifyDataSetChanged();
        } else {
            LineDataSet lineDataSet1 = new LineDataSet(mYAxisValues, "");
            lineDataSet1.setDrawIcons(false);
            //虚实线
            lineDataSet1.enableDashedLine(2f, 0f, 0f);

            //平滑效果
            lineDataSet1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            // An intensity of 0.01 keeps the Bezier segments close to straight lines between
            // points.
            lineDataSet1.setCubicIntensity(0.01f);
            lineDataSet1.setDrawCircles(false);  //不显示圆点
            //数据依附左侧Y轴
            lineDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataSet1.setLineWidth(1.5f);
            lineDataSet1.setCircleRadius(3f);
            // This color is later replaced by #FF4081, and that later color is the one the line is
            // drawn in.
            lineDataSet1.setColor(Color.parseColor("#ED1D49"));

            lineDataSet1.setHighlightEnabled(true);
            lineDataSet1.setHighLightColor(mLineChart.getContext().getColor(mColorId)); //十字架线的颜色
            //填充透明度
            lineDataSet1.setFillAlpha(128);
            //点击后的高亮线的宽度
            lineDataSet1.setHighlightLineWidth(highLightLength);
            lineDataSet1.setDrawCircles(false);
            lineDataSet1.setDrawHorizontalHighlightIndicator(false);      //是否禁用指示线
            //是否显示垂线
            lineDataSet1.setDrawVerticalHighlightIndicator(true);     //是否禁用指示线
            //设置折线的颜色
            lineDataSet1.setColor(Color.parseColor("#FF4081"));
            lineDataSet1.setCircleColor(mLineChart.getContext().getColor(mColorId));
            // 是否应填充线下方的区域, 对于LineChart和ScatterChart。
            lineDataSet1.setDrawFilled(true);
            //填充到左侧yAxis线的最小值
            lineDataSet1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill reaches down to the left axis minimum (40) of the chart being drawn.
                    return dataProvider.getAxis(YAxis.AxisDependency.LEFT).getAxisMinimum();
                }
            });
            // Below API 18 the else branch fills with the resolved colorId instead of a drawable.
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(mLineChart.getContext(), R.drawable.fade_red);
                // The comparison is exact and case-sensitive: only "bpm" gets fade_heart_red, and
                // any other unit keeps fade_red.
                if (mUnit.equals("bpm")) {
                    drawable = ContextCompat.getDrawable(mLineChart.getContext(), R.drawable.fade_heart_red);
                }
                lineDataSet1.setFillDrawable(drawable);
            } else {
                lineDataSet1.setFillColor(mLineChart.getContext().getColor(mColorId));
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(lineDataSet1); // add the datasets
            LineData lineData = new LineData(dataSets);
            lineData.setValueTextSize(9f);
            lineData.setDrawValues(false);
            // The single data set is wrapped in a new LineData that becomes the chart's data.
            mLineChart.setData(lineData);

        }
    }

    private static void initLimitLine() {
    }

}
