/*
 * Draws a blood pressure chart from two scatter sets. For each entry of the first set that has an
 * entry at exactly the same x in the second, a faint round-capped line joins the two points. The
 * base renderer then draws the scatter points on top. The line is as wide as the first set's
 * points and follows the chart's vertical animation phase.
 */
package com.syrenor.mactivepro.mcwear.view.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.ScatterDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.renderer.ScatterChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Blood pressure points: a bar joins each diastolic point (data set 0) to the systolic point
 * (data set 1) at the same x, then the points are drawn over it.
 */
public class BPScatterBarRenderer extends ScatterChartRenderer {

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A reused buffer holding two x,y pairs, one pair for each end of the current bar.
     */
    private final float[] mPoints = new float[4];

    public BPScatterBarRenderer(ScatterDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        // In this ARGB string the first byte is the alpha, so the bar shows only faintly behind
        // the points.
        mBarPaint.setColor(Color.parseColor("#33FFB155"));
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void drawData(Canvas c) {
        List<IScatterDataSet> sets = mChart.getScatterData().getDataSets();
        // With fewer than two sets, no bars are drawn and only the points appear.
        if (sets.size() >= 2) {
            IScatterDataSet low = sets.get(0), high = sets.get(1);
            Transformer trans = mChart.getTransformer(low.getAxisDependency());
            // The shape size is converted from dp to pixels, as the points are, so the bar is as
            // wide as a point.
            mBarPaint.setStrokeWidth(Utils.convertDpToPixel(low.getScatterShapeSize()));
            for (int j = 0; j < low.getEntryCount(); j++) {
                Entry l = low.getEntryForIndex(j);
                Entry h = high.getEntryForXValue(l.getX());
                // getEntryForXValue can return the nearest entry rather than one at the same x.
                // This check skips any diastolic point that has no systolic point at its x: a low
                // point at x=3, with high points only at 2 and 4, gets no bar.
                if (h == null || h.getX() != l.getX()) {
                    continue;
                }
                mPoints[0] = l.getX();
                // Y values are scaled by the animation phase, so the bars grow together with the
                // points during an animated entry.
                mPoints[1] = l.getY() * mAnimator.getPhaseY();
                mPoints[2] = h.getX();
                mPoints[3] = h.getY() * mAnimator.getPhaseY();
                // Converts both value pairs to pixel coordinates in place, in the buffer.
                trans.pointValuesToPixel(mPoints);
                c.drawLine(mPoints[0], mPoints[1], mPoints[2], mPoints[3], mBarPaint);
            }
        }
        // Runs after the bars so the points are drawn over them.
        super.drawData(c);
    }
}
