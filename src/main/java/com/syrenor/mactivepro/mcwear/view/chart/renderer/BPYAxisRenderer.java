/*
 * Draws the left axis labels of the blood pressure chart so that each one sits just above its grid
 * line instead of being centred on it.
 */
package com.syrenor.mactivepro.mcwear.view.chart.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Left axis of the blood pressure chart: each label sits just above its grid line.
 */
public class BPYAxisRenderer extends YAxisRenderer {

    public BPYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        // descent() is positive, so the baseline rises by the descent plus 2 px. The lowest pixels
        // of the text then end 2 px above the line.
        float above = -mAxisLabelPaint.descent() - 2f;
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            // positions holds x,y pairs, so index i*2+1 is the y of the i-th grid line.
            c.drawText(mYAxis.getFormattedLabel(i), fixedPosition, positions[i * 2 + 1] + above, mAxisLabelPaint);
        }
    }
}
