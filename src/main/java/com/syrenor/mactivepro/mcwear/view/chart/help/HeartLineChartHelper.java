/*
 * Draws heart-rate samples as a smoothed, filled line on a fixed 0 to 250 scale, with dragging and
 * scaling off. setLineChart copies its arguments into the static fields and then runs initLine,
 * initXAxis, initYAxis and initData in that order, all working on mLineChart. initData refreshes
 * the chart's first data set when one exists; otherwise it builds one coloured from colorId.
 */
package com.syrenor.mactivepro.mcwear.view.chart.help;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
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
 * Static helper for a heart-rate line chart. Each call replaces the static values and holds the
 * chart only while it is set up; the fill formatter reads the chart it is drawn on.
 */
public class HeartLineChartHelper {
    /**
     * Set by setLineChart. Every init method reads mLineChart and initData reads mYAxisValues and
     * mColorId, so these must be set before the init methods run.
     */
    private static LineChart mLineChart;
    private static List<String> mXAxisValues;
    private static List<Entry> mYAxisValues;
    private static int mColorId;
    private static int mType = 1;
    private static String mUnit = "";

    /**
     * Width of the vertical highlight line drawn at a selected point.
     */
    private static float highLightLength = 1f;

    private static XAxis xAxis;
    private static YAxis yAxis;

    /**
     * colorId is a colour resource id, resolved through the chart's context. It sets the highlight
     * and circle colours, and the fill colour when the fill drawable isn't used.
     */
    public static void setLineChart(LineChart lineChart, List<Entry> yAxisValues, List<String> xAxisValues, int colorId, int type,String unit) {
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
    }

    private static void initLine() {
        mLineChart.invalidate();
        mLineChart.setBackgroundColor(Color.WHITE);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setTouchEnabled(true);

        mLineChart.setDrawGridBackground(false);

        mLineChart.setExtraBottomOffset(10f);
        mLineChart.setExtraTopOffset(10f);


        mLineChart.setDragEnabled(false);

        mLineChart.setScaleEnabled(false);
        mLineChart.setScaleXEnabled(false);
        mLineChart.setScaleYEnabled(false);

        mLineChart.setPinchZoom(true);

        Legend mLegend = mLineChart.getLegend();
        mLegend.setEnabled(false);

        // This adds one x unit past the largest entry, so a last sample at x = 23 leaves the axis
        // ending at 24 and keeps the curve clear of the right edge.
        mLineChart.getXAxis().setSpaceMax(1f);

    }

    private static void initXAxis() {
        xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(0f);
        xAxis.setLabelCount(6,false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels are x values truncated to whole numbers, e.g. 12.8 shows "12".
                return String.valueOf((int)value);
            }
        });

        xAxis.setCenterAxisLabels(false);

    }

    private static void initYAxis() {
        yAxis = mLineChart.getAxisLeft();
        mLineChart.getAxisRight().setEnabled(false);
        // use the placing function to set the line dashed
        yAxis.enableGridDashedLine(1f,1f,0f);
        yAxis.setAxisMaximum(250f);
        yAxis.setAxisMinimum(0f);
        // Forcing six labels over the fixed 0 to 250 range puts them at steps of 50: 0, 50, 100,
        // 150, 200, 250.
        yAxis.setLabelCount(6, true);

        yAxis.setDrawLabels(true);

        yAxis.setDrawAxisLine(false);
        yAxis.setXOffset(5f);

    }

    private static void initData() {
        // 如果已经创建，则刷新
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            // Refresh path: only the values change. The set is notified before the data and the
            // chart, so its cached minimum and maximum are recomputed first. Styling and the
            // colorId from the first call stay.
            LineDataSet set = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set.setValues(mYAxisValues);
            set.notifyDataSetChanged();
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // 创建一个数据集
            LineDataSet set = new LineDataSet(mYAxisValues, "");
            set.setDrawIcons(false);
            set.enableDashedLine(2f, 1f, 0f);

            set.setMode(LineDataSet.Mode.CUBIC_BEZIER); // 让折线变成曲线
            // 0.2 is the smoothing strength of the cubic curve; higher values bend it more between
            // samples.
            set.setCubicIntensity(0.2f);
            set.setDrawFilled(true);

            // line thickness and point size
            set.setDrawCircles(false);
            set.setLineWidth(0.8f);
            set.setCircleRadius(4f);
            // These later calls override the two above, so the line is drawn 0.1 wide. Circle
            // radius 3 applies only if circles are later enabled.
            set.setLineWidth(0.1f);
            set.setCircleRadius(3f);

            set.setHighlightEnabled(true);

            set.setHighLightColor(mLineChart.getContext().getColor(mColorId));
            set.setFillAlpha(128);
            set.setHighlightLineWidth(highLightLength);
            set.setDrawHorizontalHighlightIndicator(false);
            // Only a vertical highlight line is drawn at the selected x, in the colorId colour and
            // highLightLength wide.
            set.setDrawVerticalHighlightIndicator(true);
            set.setCircleColor(mLineChart.getContext().getColor(mColorId));
            set.setColor(Color.WHITE);//颜色
            set.setDrawFilled(true);
            set.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // initYAxis fixes the left axis minimum at 0, so the area under the curve is
                    // filled down to the bottom of the plot.
                    return dataProvider.getAxis(YAxis.AxisDependency.LEFT).getAxisMinimum();
                }
            });
            // API level 18 and later get the fade_red drawable as fill. Older levels fall back to
            // a flat colorId fill at the 128 alpha set above.
            if (Utils.getSDKInt() >= 18) {

                set.setFillDrawable(ContextCompat.getDrawable(mLineChart.getContext(), R.drawable.fade_red));
            } else {
                set.setFillColor(mLineChart.getContext().getColor(mColorId));
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);


            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            data.setValueTextSize(9f);
            data.setDrawValues(false);
            // set data
            mLineChart.setData(data);

        }
    }

    private static void initLimitLine() {

    }

}
