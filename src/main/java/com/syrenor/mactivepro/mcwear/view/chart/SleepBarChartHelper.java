/*
 * Sets up an MPAndroidChart BarChart of stacked sleep-stage bars with a marker, a sleep-axis
 * formatter and a bottom legend. setBarChart stores its arguments in static fields and then runs
 * the chart, x-axis, y-axis, legend and data steps in that order. Each step reads those fields.
 * The chart and context stay referenced after the call returns. The data step reuses an existing
 * first data set when the chart already has data. Otherwise it builds one with three resource
 * colors and stage labels.
 */
package com.syrenor.mactivepro.mcwear.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;

import com.example.basic.utils.SpannableStringUtil;
import com.example.blesdk.utils.LogUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.syrenor.mactivepro.R;

import java.util.ArrayList;
import java.util.List;

public class SleepBarChartHelper {

    private static final String TAG = "SleepBarChartHelper";
    private static BarChart mBarChart;
    private static Context mContext;
    private static List<String> mXAxisValue;
    private static List<BarEntry> mYAxisValue;
    private static int mColorId;
    private static int mType;

    private static XAxis mXAxis;
    private static YAxis mYAxis;
    private static int mMarkerId;
    private static int mbarColor;

    /**
     * BarChart
     *
     * @param barChart
     * @param yAxis    纵坐标值
     * @param xAxis    横坐标值
     * @param colorId  颜色
     */
    public static void setBarChart(BarChart barChart, Context context,
                                   List<BarEntry> yAxis, List<String> xAxis,
                                   int colorId, int barColor, int type) {

        mBarChart = barChart;
        mContext = context;
        mYAxisValue = yAxis; //数据
        mXAxisValue = xAxis; //X轴显示值
        mColorId = colorId;
        mType = type;

        // barColor goes to the marker, while colorId sets the highlight color of the data set.
        mbarColor = barColor;

        initLine();  //初始化块状图
        initXAxis();    //设置横坐标属性
        initYAxis();    //设置纵坐标属性
        initLegend();
        initData();     //初始化数据集合

    }

    /**
     * 初始化块状图
     */
    private static void initLine() {
        LogUtil.d("mXAxisValue.size(): " + mXAxisValue.size());
        // One visible x unit per label. This logs the label count first.
        mBarChart.setVisibleXRangeMaximum(mXAxisValue.size());
        mBarChart.setBackgroundColor(Color.WHITE);
        mBarChart.setExtraBottomOffset(10);
        mBarChart.setExtraTopOffset(10);
        mBarChart.getDescription().setEnabled(false);
        //Chart 是否有触摸事件
        mBarChart.setTouchEnabled(true);
        mBarChart.setDrawGridBackground(false);

        mBarChart.setDragEnabled(false);//是否可以拖动
        mBarChart.setScaleEnabled(false);
        mBarChart.setScaleXEnabled(false);
        mBarChart.setScaleYEnabled(false);
        mBarChart.setPinchZoom(true);

        // Puts value text inside the bars, though value drawing is later switched off.
        mBarChart.setDrawValueAboveBar(false);

        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);

        // The marker gets the bar color, the x labels and the type, with an empty unit.
        MyXMarkerView distributionXMarkerView = new MyXMarkerView(mBarChart.getContext(),
                mbarColor, mXAxisValue,
                mType, "");
        distributionXMarkerView.setChartView(mBarChart);  // For bounds control
        mBarChart.setMarker(distributionXMarkerView);


        // Selecting a bar highlights the whole stack rather than a single segment, and dragging
        // moves the highlight.
        mBarChart.setHighlightFullBarEnabled(true);

        mBarChart.setHighlightPerDragEnabled(true);
    }

    /**
     * 初始化X轴
     */
    private static void initXAxis() {
        mXAxis = mBarChart.getXAxis();
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setDrawGridLines(false);
        mXAxis.setGranularity(1f);
        // Asks for about seven labels, not forced. Type 3 asks for one per label, and the
        // formatter then fills in only the odd positions.
        mXAxis.setLabelCount(7, false);


        mXAxis.setXOffset(0);

        if (mType == 3) {
            mXAxis.setLabelCount(mXAxisValue.size(), false);
        }

        SleepAxisValueFormatter formatter = new SleepAxisValueFormatter(mXAxisValue, mType);

        mXAxis.setValueFormatter(formatter);
    }

    /**
     * 初始化Y轴
     */
    private static void initYAxis() {
        mYAxis = mBarChart.getAxisLeft();
        // The y axis starts at 0 and has no upper limit set here, so the library takes the top
        // from the data. Its labels, grid and line are all hidden.
        mYAxis.setAxisMinimum(0f);
        mYAxis.setDrawGridLines(false);
        mYAxis.setDrawLabels(false);
        mYAxis.setDrawAxisLine(false);

    }

    /**
     * 图例说明
     */
    private static void initLegend() {
        // The legend sits below the chart, centered and horizontal. Its entries come from the
        // stack labels of the data set.
        Legend legend = mBarChart.getLegend();
        // modify the legend ...
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setFormSize(7f);
        legend.setFormToTextSpace(6f);
        legend.setXEntrySpace(30f);
    }

    /**
     * 初始化数据集合
     */
    private static void initData() {
        // Reuse path: only the values change. Colors and stack labels stay as they were when the
        // set was first built.
        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set.setValues(mYAxisValue);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            //设置数据1   参数1：数据源 参数2：图例名称
            BarDataSet set = new BarDataSet(mYAxisValue, "");
            set.setDrawIcons(false);
            // Stack segments take these colors in order, so the first y value of each entry gets
            // the deep-sleep color.
            set.setColors(getColors());
            // The first label is built with a color span, but toString keeps only its text, so all
            // three labels reach the legend as plain strings.
            set.setStackLabels(new String[]{getText(mContext.getResources().getString(R.string.deep_sleep), R.color.datesleepbg).toString(),
                    mContext.getResources().getString(R.string.shallow_sleep),
                    mContext.getResources().getString(R.string.awake)});

            set.setHighlightEnabled(true);
            set.setHighLightColor(mContext.getResources().getColor(mColorId));
            //创建多个数据集
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            //添加数据集
            dataSets.add(set);

            BarData data = new BarData(dataSets);
            data.setValueTextColor(Color.WHITE);
            data.setDrawValues(false);
            // Each bar takes 0.55 of an x unit, which leaves a 0.45 gap between neighbours.
            data.setBarWidth(0.55f);


            //设置数据
            mBarChart.setData(data);
        }

        // Redraws in both paths.
        mBarChart.invalidate();
    }

    /**
     * The color order matches the stack label order: deep sleep, shallow sleep, awake.
     */
    private static int[] getColors() {

        return new int[]{
                mContext.getResources().getColor(R.color.datesleepbg),
                mContext.getResources().getColor(R.color.datesleepbg2),
                mContext.getResources().getColor(R.color.datesleepbg3)
        };
    }

    /**
     * Wraps the text in a span of the given color resource.
     */
    private static SpannableStringBuilder getText(String text, int textColor) {
        SpannableStringBuilder ssBuilder = SpannableStringUtil.create()
                .setText(text)
                .setTextColor(mContext.getResources().getColor(textColor))
                .build();
        return ssBuilder;
    }
}
