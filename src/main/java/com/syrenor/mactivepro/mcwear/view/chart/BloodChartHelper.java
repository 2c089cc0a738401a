/*
 * Configures a LineChart that plots a high and a low blood-pressure series over labelled x
 * positions, with a marker and a left axis fixed from 0 to 120. setLineChart copies its arguments
 * into static fields, then runs initLine, initXAxis, initYAxis and initData in that order, and
 * each of these reads those fields. Because the fields are static, calls that overlapped would
 * share them.
 */
package com.syrenor.mactivepro.mcwear.view.chart;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.syrenor.mactivepro.R;

import java.util.List;

/**
 * Description 描述     血压图表
 */
public class BloodChartHelper {

    /**
     * All state is static. Each setLineChart call sets it and clears the chart, context and axis
     * references before returning.
     */
    private static LineChart mLineChart;

    /**
     * These lists stay referenced after setLineChart returns, because only the chart, context and
     * axes are cleared there.
     */
    private static List<Entry> mEntryListHight;
    private static List<Entry> mEntryListLow;

    private static List<String> mXAxisValue;
    private static Context mContext;
    /**
     * Selects the x-label layout: types 1 and 2 force seven labels, and type 3 asks for one label
     * per value.
     */
    private static int mType;
    private static String mUnit;
    private static int mBgColor;

    private static XAxis xAxis;
    private static YAxis yAxis;


    /**
     * entryListHigh is the high series and entryListLow the low series. initXAxis must run after the
     * fields are set because it builds the marker from these lists.
     */
    public static void setLineChart(LineChart lineChart, Context context, List<Entry> entryListHigh, List<Entry> entryListLow, List<String> xAxisValue, int type, int bgColor, String unit) {
        mLineChart = lineChart;
        mContext = context;
        mEntryListHight = entryListHigh;
        mEntryListLow = entryListLow;
        mXAxisValue = xAxisValue;
        mType = type;
        mUnit = unit;
        mBgColor = bgColor;
        initLine();
        initXAxis();
        initYAxis();
        initData();
        mLineChart = null;
        mContext = null;
        xAxis = null;
        yAxis = null;
    }

    /**
     * 线
     */
    private static void initLine() {
        mLineChart.setExtraBottomOffset(10);
        mLineChart.setExtraTopOffset(10);
        mLineChart.setExtraLeftOffset(1);
        mLineChart.setExtraRightOffset(1);
        mLineChart.setScaleYEnabled(false);
        mLineChart.setScaleXEnabled(false);
        mLineChart.setDragEnabled(false);
        mLineChart.setScaleEnabled(false);
        // The visible range equals the label count, so every point fits at once while scaling and
        // dragging are off.
        mLineChart.setVisibleXRangeMaximum(mXAxisValue.size());
        mLineChart.getDescription().setEnabled(false);
        // Touch stays enabled so a tap can highlight a point and show the marker, even though
        // scrolling and zooming are off.
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragDecelerationFrictionCoef(0.9f);

        mLineChart.setDrawGridBackground(false);
        //设置是否允许沿着高亮图文移动。
        mLineChart.setHighlightPerDragEnabled(true);
        mLineChart.setBackgroundColor(0x00000000);
        mLineChart.getLegend().setEnabled(false);

    }

    /**
     * X轴
     */
    private static void initXAxis() {
        xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // The x labels are taken from mXAxisValue through the formatter, which also receives
        // mType.
        SleepAxisValueFormatter formatterleft = new SleepAxisValueFormatter(mXAxisValue, mType);                //X轴绘制成文字
        xAxis.setValueFormatter(formatterleft);
        // First forces one label per value; types 1, 2 and 3 override this below, and any other
        // type keeps it.
        xAxis.setLabelCount(mXAxisValue.size(), true);
        //标记view
        MyPaMarkerView levelChartMarkViewLeft = new MyPaMarkerView(mLineChart.getContext(), mBgColor, mXAxisValue, mType,
                mUnit, mEntryListHight, mEntryListLow);
        levelChartMarkViewLeft.setChartView(mLineChart);
        mLineChart.setMarker(levelChartMarkViewLeft);
        // Types 1 and 2 force exactly 7 evenly spaced labels. Type 3 asks for one label per value
        // without forcing even spacing.
        if (mType == 1 || mType == 2) {
            xAxis.setLabelCount(7, true);
            xAxis.setCenterAxisLabels(false);
            xAxis.setXOffset(10);

        } else if (mType == 3) {
            xAxis.setLabelCount(mXAxisValue.size(), false);
        }
    }

    /**
     * Y轴
     */
    private static void initYAxis() {
        yAxis = mLineChart.getAxisLeft();
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxis.setGranularityEnabled(true);
        yAxis.setSpaceMin(0.1f);
        yAxis.setDrawGridLines(true);
        yAxis.setGranularityEnabled(true);
        // The axis runs from 0 to 120 whatever the data is, so values outside that range are cut
        // off.
        yAxis.setAxisMaximum(120);
        yAxis.setAxisMinimum(0);
        yAxis.setDrawZeroLine(false);
        yAxis.setTextColor(mContext.getResources().getColor(R.color.colorTitle));
        yAxis.setDrawLabels(true);
        yAxis.setLabelCount(12, false);
        //设置y轴坐标上的刻线
        yAxis.setDrawAxisLine(false);
        yAxis.setYOffset(-5);
        yAxis.setXOffset(-15);
        yAxis.setGridColor(mContext.getResources().getColor(R.color.colorlinepa));
        mLineChart.getAxisRight().setEnabled(false);
        // Nonzero values below 120 are labelled with 50 added, 0 is labelled "0", and 120 and
        // above get no label; for example, the grid line at 30 reads "80".
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String values = "";
                int val = (int) value;
                if (val != 0) {
                    if (val < 120) {
                        val += 50;
                        values = String.valueOf(val);
                    }
                } else {
                    values = String.valueOf(val);
                }

                return values;
            }
        });
    }

    /**
     * 数据
     */
    private static void initData() {
        // The reuse path expects two data sets: index 0 holds the low series and index 1 the high
        // series, the same order the else branch creates them in.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) mLineChart.getData().getDataSetByIndex(1);
            set2.setValues(mEntryListHight);
            set1.setValues(mEntryListLow);
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {

            // The low series uses datepabg and the high series uses linepabg. Both are smoothed
            // cubic lines without circles, and both highlight in datepabg with only the vertical
            // indicator.
            LineDataSet set1 = new LineDataSet(mEntryListLow, "");
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setDrawValues(false);
            set1.setDrawCircles(false);
            set1.setColor(mContext.getResources().getColor(R.color.datepabg));
            set1.setCircleColor(mContext.getResources().getColor(R.color.datepabg));
            set1.setDrawIcons(false);
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setLineWidth(2f);
            set1.setCircleRadius(5);
            set1.setFillColor(ColorTemplate.getHoloBlue());
            set1.setHighLightColor(mContext.getResources().getColor(R.color.datepabg));
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawCircleHole(false);

            LineDataSet set2 = new LineDataSet(mEntryListHight, "");
            set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set2.setDrawValues(false);
            set2.setDrawCircles(false);
            set2.setColor(mContext.getResources().getColor(R.color.linepabg));
            set2.setCircleColor(mContext.getResources().getColor(R.color.linepabg));
            set2.setDrawIcons(false);
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            set2.setLineWidth(2f);
            set2.setCircleRadius(5);
            set2.setDrawCircleHole(false);
            set2.setHighLightColor(mContext.getResources().getColor(R.color.datepabg));
            set2.setDrawHorizontalHighlightIndicator(false);

            // The order low then high fixes the set indexes that the reuse branch depends on.
            LineData data = new LineData(set1, set2);
            data.setDrawValues(false);
            mLineChart.setData(data);
            mLineChart.invalidate();
        }
    }
}
