/*
 * Configures a scatter chart with a low series and a high series drawn against a shared list of x
 * labels. setScatterChart stores its arguments in static fields and then runs the chart, x-axis,
 * y-axis and data setup in that order; each step reads those fields instead of taking parameters.
 * Because the state is static and shared, calls for different charts must not interleave. The
 * y-axis plots 0 to 160 but labels each value 40 higher.
 */
package com.syrenor.mactivepro.mcwear.view.chart.help;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.chart.formatter.SleepAxisValueFormatter;
import com.syrenor.mactivepro.mcwear.view.chart.renderer.BPScatterBarRenderer;
import com.syrenor.mactivepro.mcwear.view.chart.renderer.BPYAxisRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * =========================================
 * des: 血压散点图 数据赋值
 * =========================================
 */

public class BPChartHelper {

    /**
     * All state is static. Each setScatterChart call overwrites every field that the init steps read.
     */
    private static ScatterChart mScatterChart;
    /**
     * These are cached from the chart during the axis setup and stay set after the call, unlike
     * the chart reference.
     */
    private static XAxis xAxis;
    private static YAxis yAxis;
    private static Context mContext;
    private static List<String> mXAxisValue;
    private static List<Entry> mEntryListHigh;
    private static List<Entry> mEntryListLow;
    private static String mUnit;
    /**
     * 1 fixes the x range at 0 to 48, while 2 and 3 leave the maximum free; the same value is
     * passed to SleepAxisValueFormatter, which uses the same numbering.
     */
    private static int mType;
    private static int mBgColor;

    /**
     * Both series must already lie in the 0 to 160 plotting range, and the label list must have
     * the shape SleepAxisValueFormatter expects for the chosen type.
     */
    public static void setScatterChart(ScatterChart scatterChart, Context context,
                                    List<Entry> entryListHigh,
                                    List<Entry> entryListLow,
                                    List<String> xAxisList,
                                    int type,int bgColor,String unit) {
        mScatterChart = scatterChart;
        mContext = context;
        mEntryListHigh = entryListHigh ;
        mEntryListLow = entryListLow ;
        mXAxisValue = xAxisList;
        mType = type;
        mUnit = unit;
        mBgColor = bgColor ;

        // The renderers are installed before the axes are set up, and the data comes last so the
        // chart refreshes with the final axis settings.
        initScatterChart();
        initXAxis();
        initYAxis();
        initData();
        // The chart and context references are cleared once setup finishes, so the init steps can
        // run only inside this call.
        mScatterChart = null;
        mContext = null;
    }


    private static void initScatterChart() {

        mScatterChart.setExtraBottomOffset(20);
        mScatterChart.setExtraTopOffset(10);

        mScatterChart.setScaleYEnabled(false);
        mScatterChart.setScaleXEnabled(false);
        mScatterChart.setDragEnabled(true);
        mScatterChart.setScaleEnabled(false);
        mScatterChart.getDescription().setEnabled(false);
        mScatterChart.setTouchEnabled(true);
        mScatterChart.setDrawGridBackground(false);
        mScatterChart.setHighlightPerDragEnabled(true);
        mScatterChart.setBackgroundColor(0);
        // Custom renderers replace the library's left y-axis renderer and data renderer. The
        // y-axis renderer is built from the chart's view port handler and its left-axis
        // transformer.
        mScatterChart.setRendererLeftYAxis(new BPYAxisRenderer(mScatterChart.getViewPortHandler(),
                mScatterChart.getAxisLeft(),
                mScatterChart.getTransformer(YAxis.AxisDependency.LEFT)));
        mScatterChart.setRenderer(new BPScatterBarRenderer(mScatterChart,
                mScatterChart.getAnimator(), mScatterChart.getViewPortHandler()));
        mScatterChart.getLegend().setEnabled(false);
    }


    private static void initXAxis() {
        xAxis = mScatterChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        SleepAxisValueFormatter formatter = new SleepAxisValueFormatter(
                mXAxisValue,mType);
        xAxis.setValueFormatter(formatter);
        xAxis.setTextColor(Color.parseColor("#9899A4"));
        xAxis.setYOffset(20f);
        if (mType == 1){
            // Five forced labels over 0 to 48 fall at 0, 12, 24, 36 and 48, which the formatter
            // turns into 00:00, 06:00, 12:00, 18:00 and 24:00.
            xAxis.setLabelCount(5, true);
            xAxis.setAxisMinimum(0);
            xAxis.setAxisMaximum(48);
        }else if (mType == 2){
            xAxis.resetAxisMaximum();
            xAxis.setLabelCount(7, false);
        }else if (mType == 3){
            xAxis.resetAxisMaximum();
            // Type 3 asks for one label per list entry, but the formatter prints text only at
            // position 1 and at multiples of 7.
            xAxis.setLabelCount(mXAxisValue.size());
        }
    }


    private static void initYAxis() {
        yAxis = mScatterChart.getAxisLeft();
        yAxis.setGranularityEnabled(false);
        yAxis.setSpaceMin(0.1f);
        yAxis.setDrawGridLines(true);
        yAxis.setAxisMaximum(160);
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawZeroLine(false);
        yAxis.setTextColor(mContext.getResources().getColor(R.color.colorTitle));
        yAxis.setDrawLabels(true);
        yAxis.setLabelCount(6, false);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawZeroLine(false);
        yAxis.setXOffset(15f);
        yAxis.setGridColor(mContext.getResources().getColor(R.color.colorlinepa));

        yAxis.removeAllLimitLines();
        // Limit lines are placed in plotting units, so the line at 100 is labeled 140 and the line
        // at 50 is labeled 90.
        LimitLine hLine = new LimitLine(100, "");
        hLine.setLineWidth(1f);
        hLine.setLineColor(Color.parseColor("#FFD296"));
        yAxis.addLimitLine(hLine);

        LimitLine hLine1 = new LimitLine(50, "");
        hLine1.setLineWidth(1f);
        hLine1.setLineColor(Color.parseColor("#BFE6FF"));
        yAxis.addLimitLine(hLine1);

        mScatterChart.getAxisRight().setEnabled(false);
        // labels are shown shifted by 40 from the plotted value
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf((int)value + 40);
            }
        });

    }


    private static void initData(){

        // When the chart already holds data, the existing sets are refilled instead of rebuilt, so
        // their colors and shapes are kept. This path needs at least two data sets to be present.
        if(mScatterChart.getData() != null && mScatterChart.getData().getDataSetCount() > 0) {
            // data set 0 is the low series, data set 1 the high series
            ScatterDataSet set = (ScatterDataSet) mScatterChart.getData().getDataSetByIndex(0);
            ScatterDataSet set1 = (ScatterDataSet) mScatterChart.getData().getDataSetByIndex(1);
            set.setValues(mEntryListLow);
            set1.setValues(mEntryListHigh);
            mScatterChart.getData().notifyDataChanged();
            mScatterChart.notifyDataSetChanged();

        }else{
            // Both sets use size-15 circles, hide their value text by setting its size to 0, and
            // turn off the horizontal highlight line; only the color differs.
            ScatterDataSet lowData = new ScatterDataSet(mEntryListLow, "Low");
            lowData.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
            lowData.setValueTextSize(0);
            lowData.setColor(Color.parseColor("#8DD3FF"));
            lowData.setScatterShapeSize(15);
            lowData.setDrawHorizontalHighlightIndicator(false);

            ScatterDataSet highData = new ScatterDataSet(mEntryListHigh, "High");
            highData.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
            highData.setValueTextSize(0);
            highData.setColor(Color.parseColor("#FFB155"));
            highData.setScatterShapeSize(15);
            highData.setDrawHorizontalHighlightIndicator(false);

            ArrayList<IScatterDataSet> dataSets = new ArrayList<>();
            // The insertion order puts low at index 0 and high at index 1, and the refill branch
            // relies on that order.
            dataSets.add(lowData);
            dataSets.add(highData);

            ScatterData lineData = new ScatterData(dataSets);

            mScatterChart.setData(lineData);
            mScatterChart.invalidate();
        }
    }

}
