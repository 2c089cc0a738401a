/*
 * Sets up an MPAndroidChart PieChart as a ring of sleep stages with the score text in the hole.
 * setPieChart stores the chart, entries, context and score in static fields. It then runs initLine
 * (hole, rotation, centre text), setLegend and initData (one data set with three resource
 * colours), and finally clears the chart and context references. The entry list and score stay in
 * static fields until the next call.
 */
package com.syrenor.mactivepro.mcwear.view.chart.help;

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
import com.syrenor.mactivepro.libcommon.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * sleep饼图对应封装
 */
public class SleepPieChartHelper {


    /**
     * Non-null only while setPieChart runs.
     */
    private static PieChart mPieChart;
    private static List<PieEntry> mEntryList;
    private static Context mContext;
    /**
     * Stays as the previous call's score until replaced.
     */
    private static String mScore = "";//放到圆弧中间显示睡眠分数。
    /**
     * Stores the arguments in static fields, so each call replaces the previous data. The chart and
     * context are cleared again once the chart is set up. The score string becomes the centre text.
     */
    public static void setPieChart(PieChart pieChart, Context context, List<PieEntry> values, String score){
        mPieChart = pieChart;
        mEntryList = values;
        mContext = context;
        mScore = score;

        initLine();
        setLegend();
        initData();
        mPieChart = null;
        mContext = null;
    }

    private static void initLine() {
        mPieChart.invalidate();
        // Overridden by the later setUsePercentValues(false) in this method, so slices keep their
        // raw values.
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setExtraOffsets(0,0f, 0.f,0);

        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        mPieChart.setTouchEnabled(false);

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);

        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(50);
        mPieChart.setTransparentCircleRadius(15f);
        // The hole covers 70 percent of the radius, leaving a thin ring for the slices.
        mPieChart.setHoleRadius(70f);

        // 180 degrees starts the first slice at the left side of the circle instead of the library
        // default.
        mPieChart.setRotationAngle(180);
        // enable rotation of the chart by touch
        mPieChart.setRotationEnabled(false);
        mPieChart.setHighlightPerTapEnabled(true);

        mPieChart.setDrawEntryLabels(false); //不显示点击标签

        // Rounds the ends of each slice, which suits the thin ring left by the large hole.
        mPieChart.setDrawRoundedSlices(true);

        mPieChart.setDrawCenterText(true);
        // Sets the plain score string; the styled text from generateCenterSpannableText is not
        // used here.
        mPieChart.setCenterText(mScore);
        mPieChart.setCenterTextSize(10);
        mPieChart.setUsePercentValues(false);
        mPieChart.setCenterTextColor(Color.parseColor("#1E2029"));
    }

    private static void setLegend(){
        //设置图例样式
        Legend chartLegend = mPieChart.getLegend();
        // With the legend disabled, the layout settings below only take effect if it is enabled
        // again.
        chartLegend.setEnabled(false);
        chartLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        chartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        chartLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        chartLegend.setFormToTextSpace(9f);
        chartLegend.setDrawInside(false);
        chartLegend.setYEntrySpace(15f);
        chartLegend.setYOffset(10f);
        chartLegend.setXOffset(20);
    }

    private static void initData(){
        PieDataSet dataSet = new PieDataSet(mEntryList,"");

        dataSet.setDrawIcons(false);

        // Zero spacing makes neighbouring slices touch.
        dataSet.setSliceSpace(0f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        // A highlighted slice is pushed 5 units outward.
        dataSet.setSelectionShift(5f);
        dataSet.setForm(Legend.LegendForm.CIRCLE);

        // slice colors
        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Slices take these colours by index modulo 3, in the same order as the bar chart.
        colors.add(mContext.getResources().getColor(R.color.datesleepbg));
        colors.add(mContext.getResources().getColor(R.color.datesleepbg2));
        colors.add(mContext.getResources().getColor(R.color.datesleepbg3));
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // The formatter and text settings have no visible effect while setDrawValues is false
        // below.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.WHITE);
        data.setDrawValues(false); //不显示每一个百分比数值

        mPieChart.setData(data);

        // undo all highlights
        mPieChart.highlightValues(null);

        // Redraws with the new data and cleared highlight.
        mPieChart.invalidate();


    }

    /**
     * Builds a two-line centre text: the score, a newline, then the localized score label.
     */
    private static SpannableString generateCenterSpannableText(String score) {

        SpannableString s = new SpannableString(score + "\n" + BaseApplication.getContext().getString(R.string.str_score));
        // The fixed offsets fit a two-character score. For "85", indices 0 to 1 hold the score at
        // 0.9 size, index 2 is the newline, and the label starts at index 3.
        s.setSpan(new RelativeSizeSpan(0.9f), 0, 2, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 3, s.length() - 2, 0);
        // The label from index 3 to the end is drawn at 0.6 size in black.
        s.setSpan(new RelativeSizeSpan(0.6f), 3, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 3, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 3, s.length(), 0);
        return s;
    }

}
