/*
 * Sets up an MPAndroidChart PieChart as a donut with the score in its center and a vertical legend
 * on the right. setPieChart stores its arguments, runs the chart setup, legend and data steps in
 * that order, and then clears the chart, context and entries. The score field keeps its last
 * value. Slices take three resource colors in entry order, and their labels and values are hidden.
 */
package com.syrenor.mactivepro.mcwear.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.syrenor.mactivepro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * State is static; each setPieChart call sets the chart, context, entries and score, and the
 * chart, context and entries are cleared again when the call returns.
 */
public class SleepPieChartHelper {

    private static PieChart mPieChart;
    private static List<PieEntry> mEntryList;
    private static Context mContext;
    private static int mScore;

    /**
     * pieChart
     *
     * @param pieChart
     * @param values    扇区数据
     * @param context   context
     */
    public static void setPieChart(PieChart pieChart, Context context, List<PieEntry> values,
                                   int score) {

        mPieChart = pieChart;
        mContext = context;
        mEntryList = values;
        mScore = score;
        initLine();  //初始化饼图
        setLegend();    //设置图例
        initData();     //初始化数据集合
        mPieChart = null;
        mContext = null;
        mEntryList = null;

    }

    /**
     * 初始化饼图
     */
    private static void initLine() {

        mPieChart.invalidate();

        // Set to true here, but the call at the end of this method sets it back to false, and that
        // later value is what stays.
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        // The offsets are left, top, right and bottom. The large top and right values leave room
        // for the legend, which is drawn inside the chart.
        mPieChart.setExtraOffsets(1, 80, 80, 5);

        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        // %02d pads the score to at least two digits: 7 becomes "07", and 100 stays "100".
        mPieChart.setCenterText(generateCenterSpannableText(String.format("%02d", mScore)));

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);

        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(50);

        mPieChart.setHoleRadius(66f);
        mPieChart.setTransparentCircleRadius(15f);

        mPieChart.setDrawCenterText(true);

        mPieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mPieChart.setRotationEnabled(false);
        mPieChart.setHighlightPerTapEnabled(true);

        //标签位置显示
        mPieChart.setEntryLabelColor(Color.WHITE);
        // A text size of 0 hides the slice labels, so only the legend names the slices.
        mPieChart.setEntryLabelTextSize(0f);

        mPieChart.setCenterTextSize(19f);
        mPieChart.setUsePercentValues(false);
    }

    /**
     * 设置图例
     *
     */
    private static void setLegend() {


        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setXEntrySpace(2f);
        l.setYEntrySpace(1f);
        // Pushes the legend down and inward from its right-center anchor.
        l.setYOffset(150f);
        l.setXOffset(30f);

    }

    /**
     * 初始化数据集合
     */
    private static void initData() {
        //设置数据


        PieDataSet dataSet = new PieDataSet(mEntryList, "");

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(3f);

        // Slices use these colors in entry order. A fourth entry would reuse the first color.
        ArrayList<Integer> colors = new ArrayList<Integer>();

        colors.add(mContext.getResources().getColor(R.color.datesleepbg));
        colors.add(mContext.getResources().getColor(R.color.datesleepbg2));
        colors.add(mContext.getResources().getColor(R.color.datesleepbg3));


        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // The percent formatter has no visible effect while values are not drawn.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.WHITE);
        data.setDrawValues(false);
        // setData replaces the old data on every call, so nothing is reused between calls.
        mPieChart.setData(data);

        // undo all highlights
        mPieChart.highlightValues(null);
        mPieChart.invalidate();
    }

    private static SpannableString generateCenterSpannableText(String timeStr) {
        String scoreStr = "得分";

        // For a score of 85, the text is "85\n得分", five characters long: the score is at indices 0
        // and 1, the newline at 2, and the label at 3 and 4.
        SpannableString s = new SpannableString(timeStr + "\n" + scoreStr);
        // Indices 0 to 2 cover exactly two score digits. A three-digit score such as 100 would
        // shift every span offset by one.
        s.setSpan(new RelativeSizeSpan(.9f), 0, 2, 0);

        s.setSpan(new StyleSpan(Typeface.NORMAL), 3, s.length() - 2, 0);

        // From index 3 to the end, the label is drawn at 0.6 size, normal style and black.
        s.setSpan(new RelativeSizeSpan(.6f), 3, s.length(), 0);

        s.setSpan(new StyleSpan(Typeface.NORMAL), 3, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 3, s.length(), 0);

        return s;
    }
}
