/*
 * Draws two smoothed lines, a low series and a high series, on an MPAndroidChart LineChart, plus a
 * marker view built from both series. setLineChart copies its arguments into static fields.
 * initLine, initXAxis, initYAxis and initData then read those fields instead of taking parameters,
 * so they only work in that order inside a single setLineChart call. At the end the chart and
 * context fields are cleared, while the lists, type, colour and unit keep the last call's values.
 * Every call overwrites what the previous one stored.
 */
package com.syrenor.mactivepro.mcwear.view.chart.help;

import android.content.Context;
import android.graphics.Color;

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
import com.syrenor.mactivepro.mcwear.view.chart.formatter.SleepAxisValueFormatter;
import com.syrenor.mactivepro.mcwear.view.chart.marker.MyPaMarkerView;

import java.util.List;

/**
 * 高低两条曲线图
 */
public class BloodChartHelper {

    /**
     * Shared state written by setLineChart and read by the private steps. mLineChart and mContext
     * are non-null only while setLineChart is running.
     */
    private static LineChart mLineChart;
    private static XAxis xAxis;
    private static YAxis yAxis;
    private static Context mContext;
    private static List<Entry> mEntryListHight;
    private static List<Entry> mEntryListLow;
    private static List<String> mXAxisValue;
    private static int mType;
    private static int mBgColor;
    private static String mUnit;

    /**
     * 初始化
     */
    public static void setLineChart(LineChart mLineChart, Context mContext, List<Entry> mEntryListHight, List<Entry> mEntryListLow, List<String> mXAxisValue, int mType, int mBgColor, String mUnit) {
        BloodChartHelper.mLineChart = mLineChart;
        BloodChartHelper.mContext = mContext;
        BloodChartHelper.mEntryListHight = mEntryListHight;
        BloodChartHelper.mEntryListLow = mEntryListLow;
        BloodChartHelper.mXAxisValue = mXAxisValue;
        BloodChartHelper.mType = mType;
        BloodChartHelper.mUnit = mUnit;
        BloodChartHelper.mBgColor = mBgColor;

        // initYAxis and initData both dereference mContext and mLineChart, so all four steps must
        // finish before those two fields are set to null below.
        initLine();
        initXAxis();
        initYAxis();
        initData();
        BloodChartHelper.mLineChart = null;
        BloodChartHelper.mContext = null;
    }

    private static void initLine() {
        mLineChart.setExtraBottomOffset(10);
        mLineChart.setExtraTopOffset(10);
        mLineChart.setExtraLeftOffset(1);
        mLineChart.setExtraRightOffset(1);

        mLineChart.setScaleYEnabled(false);
        mLineChart.setScaleXEnabled(false);

        mLineChart.setDragEnabled(false);

        mLineChart.setScaleEnabled(false);//禁止缩放
        // Caps the visible x range at the label count: with 24 labels, at most 24 x units fit on
        // screen at once.
        mLineChart.setVisibleXRangeMaximum(mXAxisValue.size());//最大同屏个数
        //不显示描述
        mLineChart.getDescription().setEnabled(false);
        //可以触摸
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragDecelerationFrictionCoef(0.9f);

        //不绘制网格背景
        mLineChart.setDrawGridBackground(false);

        //拖动时允许高亮
        mLineChart.setHighlightPerDragEnabled(true);
        //设置背景颜色
        mLineChart.setBackgroundColor(Color.TRANSPARENT);
        mLineChart.getLegend().setEnabled(false);
    }

    private static void initXAxis() {

        xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //不显示X轴网格线
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        SleepAxisValueFormatter valueFormatter = new SleepAxisValueFormatter(mXAxisValue, mType);

        xAxis.setValueFormatter(valueFormatter);
        // This count is only a default. The branch below replaces it for types 1, 2 and 3, so only
        // other types keep one forced label per x label.
        xAxis.setLabelCount(mXAxisValue.size(), true);

        //设置折线图最点指向的值
        MyPaMarkerView mv = new MyPaMarkerView(mLineChart.getContext(), mBgColor, mXAxisValue, mType, mUnit, mEntryListHight, mEntryListLow);
        mv.setChartView(mLineChart); // For bounds control
        mLineChart.setMarker(mv); // Set the marker to the chart


        // Types 1 and 2 force seven evenly spaced labels from axis minimum to maximum, whatever
        // the length of mXAxisValue. Type 3 asks for one per label without forcing, letting the
        // axis round the step.
        if (mType == 1 || mType == 2) {
            xAxis.setLabelCount(7, true);
            xAxis.setCenterAxisLabels(false);
            xAxis.setXOffset(10);
        } else if (mType == 3) {
            xAxis.setLabelCount(mXAxisValue.size(), false);
        }
    }

    private static void initYAxis() {
        yAxis = mLineChart.getAxisLeft();

        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxis.setGranularityEnabled(true);
        yAxis.setSpaceMin(0.1f);

        //设置Y轴显示格网线
        yAxis.setDrawGridLines(true);
        yAxis.setGranularityEnabled(true);
        //设置Y轴的最大值
        yAxis.setAxisMaximum(200f);
        //设置Y轴的最小值
        yAxis.setAxisMinimum(0);
        //设置Y轴零线不显示
        yAxis.setDrawZeroLine(false);
        //设置Y轴文字颜色
        yAxis.setTextColor(mContext.getResources().getColor(R.color.colorTitle));
        yAxis.setDrawLabels(true);
        yAxis.setLabelCount(6, false);
        yAxis.setDrawAxisLine(false);
        yAxis.setYOffset(5f);
        yAxis.setXOffset(15f);
        yAxis.setGridColor(mContext.getResources().getColor(R.color.colorlinepa));
        //设置右轴不显示
        YAxis rightYAxis = mLineChart.getAxisRight();
        rightYAxis.setEnabled(false);
        // 标签显示值比实际坐标大40
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float is truncated toward zero before the offset is added, so 120.0 prints
                // "160" and 33.3 prints "73".
                return String.valueOf((int) value + 40);
            }
        });

    }

    private static void initData() {
        // This reuse branch assumes the two data sets were created by the else branch below, with
        // the low series at index 0 and the high series at index 1. It swaps only their values and
        // leaves colours and line styles as they were.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) mLineChart.getData().getDataSetByIndex(1);

            set2.setValues(mEntryListHight);
            set1.setValues(mEntryListLow);

            // Order matters here: the data object recomputes its bounds, the chart rebuilds its
            // axes from them, and invalidate schedules the redraw.
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
            mLineChart.invalidate();
        } else {
            /**
             * 第一根线的设置
             */
            LineDataSet set1 = new LineDataSet(mEntryListLow, "");
            // Low series: cubic Bezier smoothing, no value text or circles, plotted against the
            // left axis; its line colour is also its highlight colour.
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setDrawValues(false);
            set1.setDrawCircles(false);
            //设置线的颜色
            set1.setColor(mContext.getColor(R.color.datepabg));
            set1.setCircleColor(mContext.getColor(R.color.datepabg));
            set1.setDrawIcons(false);
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setLineWidth(2f);
            set1.setCircleRadius(5f);
            //设置填充颜色
            set1.setFillColor(ColorTemplate.getHoloBlue());
            //设置高亮颜色
            set1.setHighLightColor(mContext.getColor(R.color.datepabg));
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawCircleHole(false);

            /*第二根线的设置*/
            LineDataSet set2 = new LineDataSet(mEntryListHight, "");
            // The high series copies the low series' style except for its line colour. Its
            // highlight uses the low series' colour, and it sets no fill colour.
            set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set2.setDrawValues(false);
            set2.setDrawCircles(false);
            set2.setColor(mContext.getColor(R.color.linepabg));
            set2.setCircleColor(mContext.getColor(R.color.linepabg));
            set2.setDrawIcons(false);
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            set2.setLineWidth(2f);
            set2.setCircleRadius(5f);
            set2.setDrawCircleHole(false);
            set2.setHighLightColor(mContext.getColor(R.color.datepabg));
            set2.setDrawHorizontalHighlightIndicator(false);

            // create a data object with the datasets
            LineData data = new LineData(set1, set2);
            data.setDrawValues(false);
            // set data
            mLineChart.setData(data);
            mLineChart.invalidate();
        }

    }
}
