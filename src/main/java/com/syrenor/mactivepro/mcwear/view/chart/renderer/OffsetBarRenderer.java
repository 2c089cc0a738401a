package com.syrenor.mactivepro.mcwear.view.chart.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Bar renderer that puts the given handle bitmap under the highlighted bar, at the bottom of the
 * content area, so the selected day or hour shows where the user dragged to.
 */
public class OffsetBarRenderer extends BarChartRenderer {

    private final Bitmap mBitmap;
    private final RectF mHighlighted = new RectF();
    private boolean mHasHighlight;

    public OffsetBarRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler, Bitmap bitmap) {
        super(chart, animator, viewPortHandler);
        mBitmap = bitmap;
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        mHasHighlight = false;
        super.drawHighlighted(c, indices);
        if (mHasHighlight && mBitmap != null) {
            c.drawBitmap(mBitmap, mHighlighted.centerX() - mBitmap.getWidth() / 2f,
                    mViewPortHandler.contentBottom() - mBitmap.getHeight() / 2f, null);
        }
    }

    @Override
    protected void setHighlightDrawPos(Highlight high, RectF bar) {
        super.setHighlightDrawPos(high, bar);
        mHighlighted.set(bar);
        mHasHighlight = true;
    }
}
