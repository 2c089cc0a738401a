package com.syrenor.mactivepro.mcwear.view.chart;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.syrenor.mactivepro.libcommon.utils.LogUtil;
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
 * State is static, as in the candle helper: the last call owns every field. The chart is held
 * only while a call sets it up.
 */
public class OxgLineChartHelper {
    private static float highLightLength = 1f;

    /**
     * Type and unit have defaults only until the first call overwrites them.
     */
    private static int mType = 1;

    private static LineChart mLineChart;
    private static List<Entry> mYAxisValues;
    private static List<String> mXAxisValues;
    private static int mColorId;
    private static String mUnit = "";
    private static XAxis xAxis;
    private static YAxis yAxis;

    /**
     * LineChart
     *
     * @param lineChart
     * @param values    纵坐标值
     * @param xAxisVal  横坐标值
     * @param colorId   高亮颜色
     */
    public static void setLineChart(LineChart lineChart, List<Entry> values, List<String> xAxisVal,
                                    int colorId, int type, String unit) {

        mLineChart = lineChart;
        mYAxisValues = values;
        mXAxisValues = xAxisVal;
        mColorId = colorId;
        mType = type;
        mUnit = unit;
        initLine();  //初始化折线图
        initXAxis();    //设置横坐标属性
        initYAxis();    //设置纵坐标属性
        initData();     //初始化数据集合
        // Cleared only after every step has run, since each step dereferences the chart. The axis
        // fields are not cleared here.
        mLineChart = null;
    }

    /**
     * 初始化折线图
     */
    private static void initLine() {

        mLineChart.invalidate();
        // Two fewer units than labels are visible: 8 labels give a range of 6. With fewer than two
        // labels the value is zero or negative.
        mLineChart.setVisibleXRangeMaximum(mXAxisValues.size() - 2);
        mLineChart.setBackgroundColor(Color.WHITE);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setExtraBottomOffset(10);
        mLineChart.setExtraTopOffset(10);
        //-----------------添加自定义的标记MarkerView--------------
        MyOXYMarkerView oxyMarkerView = new MyOXYMarkerView(mLineChart.getContext(),
                mColorId, mXAxisValues, mType, mUnit);
        oxyMarkerView.setChartView(mLineChart);  // For bounds control
        mLineChart.setMarker(oxyMarkerView);  // Set the marker to the chart

        mLineChart.setDragEnabled(false);//是否可以拖动
        mLineChart.setScaleEnabled(false);
        mLineChart.setScaleXEnabled(false);
        mLineChart.setScaleYEnabled(false);
        mLineChart.setPinchZoom(true);
        //获取此图表的图例
        Legend legend = mLineChart.getLegend();
        legend.setEnabled(false);
        // This local variable shadows the static field. It adds one x unit of empty space after
        // the last entry, so the line does not end at the edge.
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setSpaceMax(1f);
    }

    /**
     * 初始化X轴(折线图)
     */
    private static void initXAxis() {
        xAxis = mLineChart.getXAxis();
        //设置X轴的位置（默认在上方）
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置X轴上每个点对应轴线
        xAxis.setDrawGridLines(false);
        //设置X轴上每个点之间的最小间隔
        xAxis.setGranularity(1f);
        // Asks for about six labels, not forced, so the library may pick a nearby count.
        xAxis.setLabelCount(6, false);

        HeartDayAxisValueFormatter formatter = new HeartDayAxisValueFormatter(mXAxisValues, mType);

        //设置x轴上每个点的自定义显示值
        xAxis.setValueFormatter(formatter);
        // Starts the x axis at 0, so an entry at x = 0 sits on the left edge.
        xAxis.setAxisMinimum(0f);
        xAxis.setCenterAxisLabels(false);
    }

    /**
     * 初始化Y轴(折线图)
     */
    private static void initYAxis() {
        //Y轴的左边的数字
        yAxis = mLineChart.getAxisLeft();
        //Y轴的右边的数字
        YAxis right = mLineChart.getAxisRight();
        //不显示Y轴右边的数字，默认情况是会显示的
        right.setEnabled(false);
        //设置y轴网格显示
        yAxis.enableGridDashedLine(1, 1, 0);
        // For any unit other than "%" or "bpm", the axis runs from 0 to 220 with the library's
        // default labels.
        yAxis.setAxisMaximum(220f);
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawLabels(true);
        yAxis.setDrawAxisLine(false);
        yAxis.setYOffset(-5);
        yAxis.setXOffset(5);
        // For "%", the axis is 0 to 70 with six labels, using the same band mapping as the candle
        // helper.
        if (mUnit.equals("%")) {
            yAxis.setAxisMaximum(70f);
            yAxis.setLabelCount(6, false);
            yAxis.setAxisMinimum(0f);
            yAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    int index = (int) value;

                    if (index != 0) {

                        if (index < 80) {
                            // For example, value 30 gives (3 * 5) + 65 = 80%, and value 60 gives
                            // 95%.
                            return String.valueOf((index / 10) * 5 + 65) + "%";

                        } else {
                            return String.valueOf(index) + "%";
                        }

                    } else {
                        return String.valueOf(index) + "%";
                    }

                }
            });
        } else if (mUnit.equals("bpm")) {
            // For "bpm", the axis is 0 to 200 with about sixteen labels, and each label is shifted
            // by 20 above its band.
            yAxis.setLabelCount(16, false);
            yAxis.setAxisMaximum(200f);
            yAxis.setValueFormatter(new IAxisValueFormatter() {

                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    int index = (int) value;

                    // Runs for each label each time the axis is drawn, so it logs often.
                    LogUtil.d("Y轴数据 value->" + index);
                    if (index != 0) {

                        if (index < 220) {

                            // Truncates to the band of ten and adds 20: value 45 shows "60", value
                            // 100 shows "120", value 190 shows "210". Zero shows "0", and 220 or
                            // more shows nothing.
                            return String.valueOf(((index / 10) * 10 + 20));
                        } else {
                            return "";
                        }

                    } else {
                        return String.valueOf(index);
                    }

                }
            });
        }
    }

    /**
     * 初始化数据集合(折线图)
     */
    private static void initData() {

        // Reuse path: the new values go into the first data set, then the set, the chart data and
        // the chart are notified, in that order, so the ranges are computed again. Styling from
        // the first build stays, so a later call with a different unit does not change the fill or
        // the highlight color.
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            // The cast requires the chart's first data set to be a LineDataSet.
            LineDataSet set = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set.setValues(mYAxisValues);
            set.notifyDataSetChanged();
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            //设置数据1   参数1：数据源 参数2：图例名称
            LineDataSet set = new LineDataSet(mYAxisValues, "");
            set.setDrawIcons(false);

            set.enableDashedLine(2F, 1F, 0);
            // The line is a cubic Bezier at intensity 0.8, and point circles are off.
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set.setCubicIntensity(0.8f);
            set.setDrawCircles(false);
            set.setLineWidth(0.1f);
            set.setCircleRadius(3f);

            set.setHighlightEnabled(true);
            set.setHighLightColor(mLineChart.getContext().getColor(mColorId));
            set.setFillAlpha(128);
            set.setHighlightLineWidth(highLightLength);
            set.setDrawHorizontalHighlightIndicator(false);
            set.setDrawVerticalHighlightIndicator(true);

            //设置折线的颜色
            set.setColor(Color.parseColor("#FF4081"));
            set.setCircleColor(mLineChart.getContext().getColor(mColorId));
            set.setDrawFilled(true);
            set.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // Reads the drawing chart's left axis. It fills down to the axis minimum of 0.
                    return dataProvider.getAxis(YAxis.AxisDependency.LEFT).getAxisMinimum();
                }
            });
            // On API 18 and above, the fill is a gradient drawable chosen by unit: the heart
            // variant for "bpm" and the other one for every other unit. Below 18, the fill is a
            // flat mColorId color.
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(mLineChart.getContext(),
                        R.drawable.fade_red);
                if (mUnit.equals("bpm")) {
                    drawable = ContextCompat.getDrawable(mLineChart.getContext(),
                            R.drawable.fade_heart_red);
                }
                set.setFillDrawable(drawable);
            } else {
                set.setFillColor(mLineChart.getContext().getColor(mColorId));
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();

            //添加数据集
            dataSets.add(set);
            LineData data = new LineData(dataSets);
            // The text size has no visible effect, because value labels are turned off on the next
            // line.
            data.setValueTextSize(9f);
            data.setDrawValues(false);

            //设置数据
            mLineChart.setData(data);
        }

    }

    /**
     * 初始化限制线
     */
    private static void initLimitLine() {


    }
}
