package com.syrenor.mactivepro.mcwear.view.chart.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CandleStickChart;

/**
 * The CandleStickChart that the health layouts inflate; the chart helpers give it its renderers.
 */
public class CustomCandleStickChart extends CandleStickChart {

    public CustomCandleStickChart(Context context) {
        super(context);
    }

    public CustomCandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCandleStickChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
