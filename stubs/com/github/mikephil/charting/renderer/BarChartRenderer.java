// Stand-in for MPAndroidChart 3.0.3 (not served here), written from the app's calls: only the members it uses.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each bar (or each part of a stacked bar) from zero to its value, bar width wide. */
public class BarChartRenderer extends DataRenderer {

    protected BarDataProvider mChart;
    protected RectF mBarRect = new RectF();
    protected Paint mShadowPaint;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mShadowPaint = new Paint();
        mShadowPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (set.getEntryCount() > 0) {
                drawDataSet(c, set, i);
            }
        }
    }

    /** How many entries the x animation phase lets through. */
    protected int visibleCount(IBarDataSet set) {
        return (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float barWidthHalf = mChart.getBarData().getBarWidth() / 2f;
        float phaseY = mAnimator.getPhaseY();
        int count = visibleCount(dataSet);
        if (mChart.isDrawBarShadowEnabled()) {
            mShadowPaint.setColor(dataSet.getBarShadowColor());
            for (int j = 0; j < count; j++) {
                BarEntry e = dataSet.getEntryForIndex(j);
                mBarRect.set(e.getX() - barWidthHalf, 0f, e.getX() + barWidthHalf, 0f);
                trans.rectValueToPixel(mBarRect);
                c.drawRect(mBarRect.left, mViewPortHandler.contentTop(), mBarRect.right,
                        mViewPortHandler.contentBottom(), mShadowPaint);
            }
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int j = 0; j < count; j++) {
            BarEntry e = dataSet.getEntryForIndex(j);
            float[] vals = e.getYVals();
            if (vals == null) {
                mRenderPaint.setColor(dataSet.getColor(j));
                drawBar(c, trans, e.getX(), 0f, e.getY() * phaseY, barWidthHalf);
                continue;
            }
            float posBase = 0f, negBase = 0f;
            for (int k = 0; k < vals.length; k++) {
                float from = vals[k] >= 0 ? posBase : negBase;
                float to = from + vals[k];
                if (vals[k] >= 0) {
                    posBase = to;
                } else {
                    negBase = to;
                }
                mRenderPaint.setColor(dataSet.getColor(k));
                drawBar(c, trans, e.getX(), from * phaseY, to * phaseY, barWidthHalf);
            }
        }
    }

    private void drawBar(Canvas c, Transformer trans, float x, float y1, float y2, float barWidthHalf) {
        prepareBarHighlight(x, y1, y2, barWidthHalf, trans);
        if (mViewPortHandler.isInBoundsLeft(mBarRect.right) && mViewPortHandler.isInBoundsRight(mBarRect.left)) {
            c.drawRect(mBarRect, mRenderPaint);
        }
    }

    /** Puts the pixel rectangle of a bar from y1 to y2 at x into mBarRect. */
    protected void prepareBarHighlight(float x, float y1, float y2, float barWidthHalf, Transformer trans) {
        mBarRect.set(x - barWidthHalf, Math.max(y1, y2), x + barWidthHalf, Math.min(y1, y2));
        trans.rectValueToPixel(mBarRect);
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data.getEntryCount() >= mChart.getMaxVisibleCount() * mViewPortHandler.getScaleX()) {
            return;
        }
        float offset = Utils.convertDpToPixel(4.5f);
        boolean above = mChart.isDrawValueAboveBarEnabled();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            applyValueTextStyle(set);
            float textHeight = Utils.calcTextHeight(mValuePaint, "8");
            IValueFormatter formatter = getFormatter(set);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            float barWidthHalf = data.getBarWidth() / 2f;
            for (int j = 0; j < visibleCount(set); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float y = e.getY() * mAnimator.getPhaseY();
                prepareBarHighlight(e.getX(), 0f, y, barWidthHalf, trans);
                float x = mBarRect.centerX();
                if (!mViewPortHandler.isInBoundsX(x)) {
                    continue;
                }
                float ty;
                // The value goes above or below the bar by the sign of its value alone;
                // MPAndroidChart also swaps the two offsets when the bar's axis is inverted.
                if (y >= 0) {
                    ty = above ? mBarRect.top - offset : mBarRect.top + offset + textHeight;
                } else {
                    ty = above ? mBarRect.bottom + offset + textHeight : mBarRect.bottom - offset;
                }
                // A stacked entry gets a single value here, its total, placed at the top of a bar
                // drawn from zero; MPAndroidChart writes each stack part's value at that part.
                drawValue(c, formatter, e.getY(), e, i, x, ty, set.getValueTextColor());
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        for (Highlight high : indices) {
            IBarDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            // This stub draws the highlight even when the entry lies outside the x range let
            // through by the animation phase; MPAndroidChart skips such a highlight.
            BarEntry e = set.getEntryForXValue(high.getX());
            if (e == null) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            float y1 = 0f, y2 = e.getY();
            if (e.getYVals() != null && high.isStacked() && !mChart.isHighlightFullBarEnabled()
                    && high.getStackIndex() < e.getYVals().length) {
                for (int k = 0; k < high.getStackIndex(); k++) {
                    y1 += e.getYVals()[k];
                }
                y2 = y1 + e.getYVals()[high.getStackIndex()];
            }
            prepareBarHighlight(e.getX(), y1 * mAnimator.getPhaseY(), y2 * mAnimator.getPhaseY(),
                    data.getBarWidth() / 2f, trans);
            setHighlightDrawPos(high, mBarRect);
            c.drawRect(mBarRect, mHighlightPaint);
        }
    }

    /** The marker goes to the middle of the bar's top. */
    protected void setHighlightDrawPos(Highlight high, RectF bar) {
        high.setDraw(bar.centerX(), bar.top);
    }

    @Override
    public void drawExtras(Canvas c) {
    }
}
