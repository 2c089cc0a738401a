// Stand-in for MPAndroidChart 3.0.3 (not served here), written from the app's calls: only the members it uses.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/** The cross-hair highlight of line, scatter and candle charts. */
public abstract class LineScatterCandleRadarRenderer extends DataRenderer {

    private final Path mHighlightLinePath = new Path();

    public LineScatterCandleRadarRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /** The y of an entry where its highlight is drawn. */
    protected float highlightY(Entry e) {
        return e.getY();
    }

    /** Draws the lines through each highlighted entry and records where they cross. */
    protected void drawHighlighted(Canvas c, Highlight[] indices, BarLineScatterCandleBubbleDataProvider chart,
                                   List<? extends ILineScatterCandleRadarDataSet<?>> sets) {
        for (Highlight high : indices) {
            if (high.getDataSetIndex() < 0 || high.getDataSetIndex() >= sets.size()) {
                continue;
            }
            ILineScatterCandleRadarDataSet<?> set = sets.get(high.getDataSetIndex());
            if (!set.isHighlightEnabled()) {
                continue;
            }
            // The entry is used even beyond the x range let through by the animation phase;
            // MPAndroidChart's line and candle renderers skip such a highlight.
            Entry e = set.getEntryForXValue(high.getX());
            if (e == null) {
                continue;
            }
            MPPointD pix = chart.getTransformer(set.getAxisDependency())
                    .getPixelForValues(e.getX(), highlightY(e) * mAnimator.getPhaseY());
            high.setDraw((float) pix.x, (float) pix.y);
            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }
    }

    protected void drawHighlightLines(Canvas c, float x, float y, ILineScatterCandleRadarDataSet<?> set) {
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
        if (set.isVerticalHighlightIndicatorEnabled()) {
            mHighlightLinePath.reset();
            mHighlightLinePath.moveTo(x, mViewPortHandler.contentTop());
            mHighlightLinePath.lineTo(x, mViewPortHandler.contentBottom());
            c.drawPath(mHighlightLinePath, mHighlightPaint);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            mHighlightLinePath.reset();
            mHighlightLinePath.moveTo(mViewPortHandler.contentLeft(), y);
            mHighlightLinePath.lineTo(mViewPortHandler.contentRight(), y);
            c.drawPath(mHighlightLinePath, mHighlightPaint);
        }
    }

    /** Whether there are few enough values on screen to write them. */
    protected boolean isDrawingValuesAllowed(BarLineScatterCandleBubbleDataProvider chart, int entryCount) {
        return entryCount < chart.getMaxVisibleCount() * mViewPortHandler.getScaleX();
    }
}
