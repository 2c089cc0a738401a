/*
 * Draws candles with the base renderer and adds two things for each highlight. One is a
 * full-height vertical line in the given colour at the highlighted x. The other, when a bitmap was
 * given, is that bitmap centred on the bottom edge of the content area under it.
 */
package com.syrenor.mactivepro.mcwear.view.chart.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.renderer.CandleStickChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Candle renderer of the blood oxygen week and month: the highlight line takes the given colour
 * and the given handle bitmap is drawn under the selected candle.
 */
public class CandlerStickRenderer extends CandleStickChartRenderer {

    private final Bitmap mBitmap;
    private final int mColor;

    public CandlerStickRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler,
                                Bitmap bitmap, int color) {
        super(chart, animator, viewPortHandler);
        mBitmap = bitmap;
        mColor = color;
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        // super runs first so that each highlight's draw position has been set before getDrawX is
        // read below.
        super.drawHighlighted(c, indices);
        for (Highlight high : indices) {
            // Skips the bitmap when none was given or when the highlight's x lies outside the
            // visible content horizontally.
            if (mBitmap != null && mViewPortHandler.isInBoundsX(high.getDrawX())) {
                // Centring on contentBottom splits the bitmap across the bottom edge: a 40 px tall
                // bitmap spans from 20 px above it to 20 px below it.
                c.drawBitmap(mBitmap, high.getDrawX() - mBitmap.getWidth() / 2f,
                        mViewPortHandler.contentBottom() - mBitmap.getHeight() / 2f, null);
            }
        }
    }

    @Override
    protected void drawHighlightLines(Canvas c, float x, float y,
                                      com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet<?> set) {
        super.drawHighlightLines(c, x, y, set);
        // The colour is set after super has drawn its own lines. The line below, from the content
        // top to the bottom at x, is then drawn over them in this colour.
        mHighlightPaint.setColor(mColor);
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mHighlightPaint);
    }
}
