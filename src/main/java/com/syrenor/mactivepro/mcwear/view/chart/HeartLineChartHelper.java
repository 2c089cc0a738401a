/*
 * Sets up a LineChart as a smoothed, filled heart rate curve on a white background, with a fixed 0
 * to 210 scale, no legend and no dragging or scaling. setLineChart copies its arguments into
 * static fields and then runs initLine, initXAxis, initYAxis and initData in that order, each
 * reading those fields. Because the state is static, every call overwrites the previous chart and
 * values. initData reuses the chart's existing data set when there is one, so a later call on the
 * same chart only swaps the values and keeps the first call's styling, color included.
 */
package com.syrenor.mactivepro.mcwear.view.chart;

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

import java.util.ArrayList;
import java.util.List;

public class HeartLineChartHelper {

    private static LineChart mLineChart;
    private static List<String> mXAxisValues;
    private static List<Entry> mYAxisValues;
    private static int mColorId;
    private static int mType = 1;
    private static String mUnit = "";

    private static XAxis xAxis;                //X轴
    private static YAxis yAxis;                //Y轴

    private static float highLightLength = 1f;  //高量宽度


    /**
     * colorId is a color resource id resolved through the chart's context for the highlight line,
     * circle color and fallback fill.
     */
    public static void setLineChart(LineChart lineChart, List<Entry> yAxisValues, List<String> xAxisValues, int colorId, int type, String unit){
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
    }

    private static void initLine() {
        mLineChart.invalidate();
        // Limits the visible x span to two fewer units than there are labels; 26 labels allow a
        // visible span of 24.
        mLineChart.setVisibleXRangeMaximum(mXAxisValues.size()-2);
        mLineChart.setBackgroundColor(Color.WHITE);
        mLineChart.getDescription().setEnabled(false);                   //不显示数据描述(右下角那圈)
        mLineChart.setTouchEnabled(true);                               //可点击
        mLineChart.setDrawGridBackground(false);                   //绘制图表网格背景
        mLineChart.setExtraBottomOffset(10f);
        mLineChart.setExtraTopOffset(10f);
        mLineChart.setDragEnabled(false);
        mLineChart.setScaleEnabled(false);
        mLineChart.setScaleXEnabled(false);
        mLineChart.setScaleYEnabled(false);
        mLineChart.setPinchZoom(true);
        mLineChart.getLegend().setEnabled(false);   //隐藏下面说明
        // Adds one x unit of space after the last entry.
        mLineChart.getXAxis().setSpaceMax(1f);
    }
    private static void initXAxis() {
        xAxis = mLineChart.getXAxis();
        //无分割线
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // Asks for about six labels with granularity 1, so labels fall on whole indices; force
        // false lets the library round the steps.
        xAxis.setLabelCount(6, false);
        // Starting the axis at 0 keeps index 0 at the left edge whatever the first entry's x is.
        xAxis.setAxisMinimum(0);
        xAxis.setCenterAxisLabels(false);
    }

    private static void initYAxis() {
        yAxis = mLineChart.getAxisLeft();
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);
        //虚线表格
        yAxis.enableGridDashedLine(1f, 1f,0f);
        // A fixed 0 to 210 range keeps the vertical scale the same across data sets.
        yAxis.setAxisMaximum(210f);
        yAxis.setAxisMinimum(0);
        yAxis.setDrawLabels(true);
        yAxis.setDrawAxisLine(false);
        yAxis.setYOffset(-5f);
        yAxis.setXOffset(5f);
    }

    private static void initData() {


        // When the chart already has data, only the values of data set 0 are swapped, and then the
        // data set, the data object and the chart are told to recalculate, in that order, so
        // bounds and drawing follow the new entries.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            // The casts rely on data set 0 being the LineDataSet built in the branch below.
            LineDataSet lineDataSet = (LineDataSet) ((LineData) mLineChart.getData()).getDataSetByIndex(0);
            lineDataSet.setValues(mYAxisValues);
            lineDataSet.notifyDataSetChanged();
            ((LineData) mLineChart.getData()).notifyDataChanged();
            mLineChart.notifyDataSetChanged();

        } else {

            LineDataSet set1 = new LineDataSet(mYAxisValues, "");
            set1.setDrawIcons(false);
            set1.enableDashedLine(2f, 1f, 0f);
            // Cubic Bezier mode smooths the curve between entries; 0.2 sets how far the curve
            // bends.
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setCubicIntensity(0.2f);
            set1.setDrawFilled(true);
            set1.setDrawCircles(false);
            set1.setLineWidth(0.8f);
            set1.setCircleRadius(4f);
            set1.setLineWidth(0.1f);
            set1.setCircleRadius(3f);
            set1.setHighlightEnabled(true);
            set1.setHighLightColor(mLineChart.getContext().getColor(mColorId));
            set1.setFillAlpha(128);
            set1.setHighlightLineWidth(highLightLength);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawVerticalHighlightIndicator(true);
            set1.setCircleColor(mLineChart.getContext().getColor(mColorId));
            set1.setColor(Color.WHITE);
            set1.setDrawFilled(true);
            //折线底部开始填充类型
            set1.setFillFormatter(new IFillFormatter() {

                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return mLineChart.getAxisLeft().getAxisMinimum();
                }
            });

            // On API 18 and up the fill uses a drawable; below that it uses the solid color from
            // colorId at the fill alpha.
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(mLineChart.getContext(), R.drawable.fade_heart_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(mLineChart.getContext().getColor(mColorId));
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            data.setValueTextSize(9f);
            data.setDrawValues(false);

            // A new LineData is created only on the first call for this chart; later calls take
            // the branch above.
            mLineChart.setData(data);
        }

    }

    private static void initLimitLine() {
    }

}
