package com.syrenor.mactivepro.mcwear.view.chart.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

/**
 * The BarChart that the health layouts inflate; the chart helpers give it its renderers.
 */
public class MyBarchart extends BarChart {

    public MyBarchart(Context context) {
        super(context);
    }

    public MyBarchart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBarchart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
