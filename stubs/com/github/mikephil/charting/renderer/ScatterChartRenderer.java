// Stand-in for MPAndroidChart 3.0.3 (not served here), written from the app's calls: only the members it uses.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.ScatterDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each entry as the set's shape, shape size wide. */
public class ScatterChartRenderer extends LineScatterCandleRadarRenderer {

    protected ScatterDataProvider mChart;
    private final float[] mPixelBuffer = new float[2];

    public ScatterChartRenderer(ScatterDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        for (IScatterDataSet set : mChart.getScatterData().getDataSets()) {
            if (set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    protected void drawDataSet(Canvas c, IScatterDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float half = Utils.convertDpToPixel(dataSet.getScatterShapeSize()) / 2f;
        int count = (int) Math.ceil(dataSet.getEntryCount() * mAnimator.getPhaseX());
        for (int j = 0; j < count; j++) {
            Entry e = dataSet.getEntryForIndex(j);
            mPixelBuffer[0] = e.getX();
            mPixelBuffer[1] = e.getY() * mAnimator.getPhaseY();
            trans.pointValuesToPixel(mPixelBuffer);
            // Only x is checked here, so points above or below the content are still drawn; the
            // library also skips a point whose y pixel is outside the content.
            if (!mViewPortHandler.isInBoundsX(mPixelBuffer[0])) {
                continue;
            }
            mRenderPaint.setColor(dataSet.getColor(j));
            drawShape(c, dataSet.getScatterShape(), mPixelBuffer[0], mPixelBuffer[1], half);
        }
    }

    /**
     * Every shape is drawn by this switch, and any hole radius or hole color set on the data set
     * is ignored; the library draws through the set's shape renderer, which can leave a hole in
     * circles and triangles.
     */
    protected void drawShape(Canvas c, ScatterChart.ScatterShape shape, float x, float y, float half) {
        mRenderPaint.setStyle(Paint.Style.FILL);
        switch (shape) {
            case CIRCLE:
                c.drawCircle(x, y, half, mRenderPaint);
                break;
            case TRIANGLE:
                Path tri = new Path();
                tri.moveTo(x, y - half);
                tri.lineTo(x + half, y + half);
                tri.lineTo(x - half, y + half);
                tri.close();
                c.drawPath(tri, mRenderPaint);
                break;
            case CROSS:
            case X:
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
                if (shape == ScatterChart.ScatterShape.CROSS) {
                    c.drawLine(x - half, y, x + half, y, mRenderPaint);
                    c.drawLine(x, y - half, x, y + half, mRenderPaint);
                } else {
                    c.drawLine(x - half, y - half, x + half, y + half, mRenderPaint);
                    c.drawLine(x + half, y - half, x - half, y + half, mRenderPaint);
                }
                break;
            // The square lands here, and so do both chevron shapes, which come out as filled
            // squares; the library draws each chevron as two stroked lines.
            default:
                c.drawRect(x - half, y - half, x + half, y + half, mRenderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        ScatterData data = mChart.getScatterData();
        if (!isDrawingValuesAllowed(mChart, data.getEntryCount())) {
            return;
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IScatterDataSet set = data.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            applyValueTextStyle(set);
            IValueFormatter formatter = getFormatter(set);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            float lift = Utils.convertDpToPixel(set.getScatterShapeSize());
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float x = trans.getPixelX(e.getX());
                if (mViewPortHandler.isInBoundsX(x)) {
                    float y = trans.getPixelY(e.getY() * mAnimator.getPhaseY());
                    drawValue(c, formatter, e.getY(), e, i, x, y - lift, set.getValueTextColor());
                }
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        drawHighlighted(c, indices, mChart, mChart.getScatterData().getDataSets());
    }
}
