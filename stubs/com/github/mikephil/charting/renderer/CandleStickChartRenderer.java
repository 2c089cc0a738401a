// Stand-in for MPAndroidChart 3.0.3 (not served here), written from the app's calls: only the members it uses.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each candle: the shadow from low to high, and the body from open to close. */
public class CandleStickChartRenderer extends LineScatterCandleRadarRenderer {

    protected CandleDataProvider mChart;
    /** The shadow line (x, high, x, low) and body (left, open, right, close) in pixels. */
    private final float[] mShadowBuffers = new float[4];
    private final float[] mBodyBuffers = new float[4];

    public CandleStickChartRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        for (ICandleDataSet set : mChart.getCandleData().getDataSets()) {
            if (set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    protected void drawDataSet(Canvas c, ICandleDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        float barSpace = dataSet.getBarSpace();
        int count = (int) Math.ceil(dataSet.getEntryCount() * mAnimator.getPhaseX());
        mRenderPaint.setStrokeWidth(dataSet.getShadowWidth());
        for (int j = 0; j < count; j++) {
            CandleEntry e = dataSet.getEntryForIndex(j);
            float open = e.getOpen() * phaseY, close = e.getClose() * phaseY;
            mShadowBuffers[0] = e.getX();
            mShadowBuffers[1] = e.getHigh() * phaseY;
            mShadowBuffers[2] = e.getX();
            mShadowBuffers[3] = e.getLow() * phaseY;
            trans.pointValuesToPixel(mShadowBuffers);
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(dataSet.getShadowColor());
            c.drawLine(mShadowBuffers[0], mShadowBuffers[1], mShadowBuffers[2], mShadowBuffers[3], mRenderPaint);
            // Without candle bars, MPAndroidChart draws a range line with open and close ticks,
            // but this stub draws only the shadow.
            if (!dataSet.getShowCandleBar()) {
                continue;
            }
            // The shadow is one line from high to low, drawn under the body, so it shows through a
            // stroked (hollow) body; MPAndroidChart draws the shadow as two parts outside the body
            // instead.
            mBodyBuffers[0] = e.getX() - 0.5f + barSpace;
            mBodyBuffers[1] = close;
            mBodyBuffers[2] = e.getX() + 0.5f - barSpace;
            mBodyBuffers[3] = open;
            trans.pointValuesToPixel(mBodyBuffers);
            if (open > close) {
                mRenderPaint.setColor(dataSet.getDecreasingColor());
                mRenderPaint.setStyle(dataSet.getDecreasingPaintStyle());
            } else if (open < close) {
                mRenderPaint.setColor(dataSet.getIncreasingColor());
                mRenderPaint.setStyle(dataSet.getIncreasingPaintStyle());
            } else {
                mRenderPaint.setColor(dataSet.getNeutralColor());
                mRenderPaint.setStyle(Paint.Style.STROKE);
            }
            c.drawRect(mBodyBuffers[0], Math.min(mBodyBuffers[1], mBodyBuffers[3]),
                    mBodyBuffers[2], Math.max(mBodyBuffers[1], mBodyBuffers[3]), mRenderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        CandleData data = mChart.getCandleData();
        if (!isDrawingValuesAllowed(mChart, data.getEntryCount())) {
            return;
        }
        float offset = Utils.convertDpToPixel(5f);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ICandleDataSet set = data.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            applyValueTextStyle(set);
            IValueFormatter formatter = getFormatter(set);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            // Here every entry gets a value, whatever the x animation phase; MPAndroidChart limits
            // values to the x range that is shown.
            for (int j = 0; j < set.getEntryCount(); j++) {
                CandleEntry e = set.getEntryForIndex(j);
                float x = trans.getPixelX(e.getX());
                if (mViewPortHandler.isInBoundsX(x)) {
                    float y = trans.getPixelY(e.getHigh() * mAnimator.getPhaseY());
                    drawValue(c, formatter, e.getHigh(), e, i, x, y - offset, set.getValueTextColor());
                }
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    /** A candle is highlighted at the middle of its shadow. */
    @Override
    protected float highlightY(Entry e) {
        return e instanceof CandleEntry ? (((CandleEntry) e).getHigh() + ((CandleEntry) e).getLow()) / 2f : e.getY();
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        drawHighlighted(c, indices, mChart, mChart.getCandleData().getDataSets());
    }
}
