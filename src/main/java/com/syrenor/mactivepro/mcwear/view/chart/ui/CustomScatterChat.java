package com.syrenor.mactivepro.mcwear.view.chart.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.ScatterChart;

/**
 * The ScatterChart that the health layouts inflate; the chart helpers give it its renderers.
 */
public class CustomScatterChat extends ScatterChart {

    public CustomScatterChat(Context context) {
        super(context);
    }

    public CustomScatterChat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScatterChat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
