package com.syrenor.mactivepro.mcwear.view.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * X axis of a day's bars: the first label starts at the left edge of the content and the last
 * one ends at its right edge, so 00:00 and 24:00 are not cut off.
 */
public class DayBarXAxisRenderer extends com.github.mikephil.charting.renderer.XAxisRenderer {

    public DayBarXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        float[] positions = labelPositions();
        for (int i = 0; i < positions.length; i += 2) {
            if (i == 0) {
                mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
            } else if (i == positions.length - 2) {
                mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
            } else {
                mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
            }
            String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i / 2], mXAxis);
            drawLabel(c, label, positions[i], pos, anchor, 0f);
        }
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }
}
