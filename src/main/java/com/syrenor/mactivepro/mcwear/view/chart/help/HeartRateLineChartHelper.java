/*
 * Sets up a heart-rate line chart in one pass. setLineChart stores the chart, the entries and a
 * color resource id in static fields, then runs initLine, initXAxis, initYAxis and initData in
 * that order. Every step reads mLineChart, and initData also reads the stored entries and color.
 * The y axis is fixed at 0 to 250, and the curve is filled down to that axis minimum. If the chart
 * already holds a data set, only its entries are swapped in, so the styling from the first build
 * stays.
 */
package com.syrenor.mactivepro.mcwear.view.chart.help;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.syrenor.mactivepro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 心率曲线的封装
 */

public class HeartRateLineChartHelper {
    /**
     * All chart state is static, so the helper drives one chart at a time; each setLineChart call
     * replaces the lists and color that the later steps read, and holds the chart only while it
     * sets it up.
     */
    private static LineChart mLineChart;
    private static XAxis xAxis;                  //x轴
    private static YAxis yAxis;                  //y轴
    private static List<String> mXAxisValues; //x轴坐标值
    private static List<Entry> mYAxisValues;  //y轴坐标值
    private static int mColorId;              //颜色id
    /**
     * Width given to setHighlightLineWidth for the vertical line drawn at a touched point.
     */
    private static float highLightLength = 1f;   //高亮线的宽度

    /**
     * The chart must be non-null. colorId is a color resource id, resolved through the chart's
     * context for the highlight, circle and fallback fill colors.
     */
    public static void setLineChart(LineChart lineChart, List<Entry> yAxisValues,
                                    List<String> xAxisValues, int colorId) {
        mLineChart = lineChart;
        mYAxisValues = yAxisValues;
        mXAxisValues = xAxisValues;
        mColorId = colorId;
        initLine();
        initXAxis();
        initYAxis();
        initData();
        // Only the chart reference is cleared after setup; xAxis and yAxis keep pointing at this
        // chart's axes until the next call.
        mLineChart = null;
    }

    private static void initLine() {
        mLineChart.invalidate();
        mLineChart.setBackgroundColor(Color.WHITE);
        mLineChart.getDescription().setEnabled(false);  //设置不显示label
        mLineChart.setTouchEnabled(true);   //将触摸使能设置为true。
        mLineChart.setDrawGridBackground(false);    //设置是否显示表格背景
        mLineChart.setExtraBottomOffset(10);        //下部偏移量
        mLineChart.setExtraTopOffset(10);
        /**禁止拖动*/
        mLineChart.setDragEnabled(false);
        /**禁止缩放*/
        mLineChart.setScaleEnabled(false);
        mLineChart.setScaleXEnabled(false);
        mLineChart.setScaleYEnabled(false);
        /**设置XY轴同时缩放*/
        mLineChart.setPinchZoom(true);
        mLineChart.getLegend().setEnabled(false);   //隐藏底部标签
        //x轴最大值右侧留出空白
        mLineChart.getXAxis().setSpaceMax(1f);
    }

    private static void initXAxis() {
        //设置X轴文字
        xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //在底部
        xAxis.setDrawGridLines(false);  //不绘制格网线
        // A granularity of 0 puts no lower bound on the gap between labels, so on a short x range
        // the truncating formatter below can print the same number for neighbouring labels.
        xAxis.setGranularity(0F);   //设置从left到right x轴 可以区分最小轴大小
        // About six labels, not forced, so the library picks rounded positions and may place
        // fewer.
        xAxis.setLabelCount(6, false);      //设置X轴标签数量
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            //设置X轴数据
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // The cast truncates toward zero, so a label at 2.5 reads "2" and one at -0.5
                // reads "0".
                return String.valueOf((int) value);
            }
        });
        xAxis.setCenterAxisLabels(false);

    }

    private static void initYAxis() {
        //设置Y轴
        yAxis = mLineChart.getAxisLeft();
        YAxis rightAxis = mLineChart.getAxisRight();
        // With the right axis off, only the left axis is drawn, and the fill formatter in initData
        // reads the left axis.
        rightAxis.setEnabled(false);
        yAxis.enableGridDashedLine(1f, 1f, 0f);
        yAxis.setAxisMaximum(250f); //设置Y轴的最大值
        yAxis.setAxisMinimum(0f); //设置Y轴的最小值
        // Forcing 6 labels on 0 to 250 spaces them by 250 / 5 = 50, giving 0, 50, 100, 150, 200
        // and 250.
        yAxis.setLabelCount(6, true);//显示几根虚线  背景固定6根和6个数
        yAxis.setDrawLabels(true);
        yAxis.setDrawAxisLine(false);
        yAxis.setXOffset(5);
    }

    private static void initData() {
        // A new data set is built only when the chart has no data or no data set; otherwise the
        // first data set is reused and only its entries change.
        if (mLineChart.getData() == null || mLineChart.getData().getDataSetCount() <= 0) {
            LineDataSet lineDataSet1 = new LineDataSet(mYAxisValues, "");
            lineDataSet1.setDrawIcons(false);
            lineDataSet1.enableDashedLine(2f, 1f, 0f);
            lineDataSet1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            // An intensity of 0.2 sets how far the Bezier control points reach toward their
            // neighbours, so the curve rounds its corners without drifting far from the points.
            lineDataSet1.setCubicIntensity(0.2f);
            lineDataSet1.setDrawFilled(true);
            lineDataSet1.setDrawCircles(false);  //不显示圆点
            lineDataSet1.setLineWidth(0.1f);    //设置线的宽度
            // Circles are off, and the next call replaces this 4f radius with 3f.
            lineDataSet1.setCircleRadius(4f);
            //点的半径大小
            lineDataSet1.setCircleRadius(3f);
            lineDataSet1.setHighlightEnabled(true);
            lineDataSet1.setHighLightColor(mLineChart.getContext().getColor(mColorId)); //十字架线的颜色
            //填充透明度
            lineDataSet1.setFillAlpha(128);
            //点击后的高亮线的宽度
            lineDataSet1.setHighlightLineWidth(highLightLength);
            lineDataSet1.setDrawHorizontalHighlightIndicator(false);      //是否禁用指示线
            lineDataSet1.setDrawVerticalHighlightIndicator(true);     //是否禁用指示线
            //设置点的颜色和折线的颜色
            lineDataSet1.setCircleColor(mLineChart.getContext().getColor(mColorId));
            // The line is white on the white background set in initLine, so the filled area is
            // what shows the curve's shape.
            lineDataSet1.setColor(Color.WHITE);
            //设置填充
            lineDataSet1.setDrawFilled(true);
            // The left axis minimum here is 0, from initYAxis, so the fill reaches the bottom of
            // the plot.
            lineDataSet1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill goes down to the left axis minimum of the chart being drawn.
                    return dataProvider.getAxis(YAxis.AxisDependency.LEFT).getAxisMinimum();
                }
            });

            // On older devices the else branch fills with the resolved colorId at the 128 alpha
            // set above.
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(mLineChart.getContext(), R.drawable.shape_hr_red);
                lineDataSet1.setFillDrawable(drawable);
            } else {
                lineDataSet1.setFillColor(mLineChart.getContext().getColor(mColorId));
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(lineDataSet1); // add the datasets
            LineData lineData = new LineData(dataSets);
            lineData.setValueTextSize(9f);
            // Point values are not drawn, so the 9f text size only matters if value drawing is
            // turned back on.
            lineData.setDrawValues(false);
            mLineChart.setData(lineData);
        } else {
            //更新已有数据集
            LineDataSet lineDataSet1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            // The cast relies on the first data set being a LineDataSet, as built above. After the
            // swap, the data set, the LineData and the chart are notified in that order, so min,
            // max and axis ranges are recomputed before the next draw.
            lineDataSet1.setValues(mYAxisValues);
            lineDataSet1.notifyDataSetChanged();
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        }


    }

    private static void initLimitLine() {
    }


}
