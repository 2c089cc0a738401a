// Stand-in for MPAndroidChart 3.0.3 (not served here), written from the app's calls: only the members it uses.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each line data set as a (cubic or straight) path, with its fill and circles. */
public class LineChartRenderer extends LineScatterCandleRadarRenderer {

    protected LineDataProvider mChart;
    protected Paint mCirclePaintInner;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaintInner.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    /** How many entries the x animation phase lets through. */
    protected int visibleCount(ILineDataSet set) {
        return (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
    }

    /** The pixel positions of the entries, as x, y pairs. */
    protected float[] pixels(ILineDataSet set, int count) {
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY() * mAnimator.getPhaseY();
        }
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        int count = visibleCount(dataSet);
        if (count < 1) {
            return;
        }
        float[] pts = pixels(dataSet, count);
        Path line = new Path();
        line.moveTo(pts[0], pts[1]);
        for (int i = 1; i < count; i++) {
            float px = pts[i * 2 - 2], py = pts[i * 2 - 1], x = pts[i * 2], y = pts[i * 2 + 1];
            if (dataSet.getMode() == LineDataSet.Mode.CUBIC_BEZIER || dataSet.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                // For CUBIC_BEZIER, this stub takes the control points from the two ends of each
                // segment only; MPAndroidChart also uses the slopes of the neighbouring entries,
                // so the curves differ. HORIZONTAL_BEZIER matches, with both control points at the
                // segment's middle x.
                float dx = (x - px) * (dataSet.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER ? 0.5f : dataSet.getCubicIntensity() * 2f);
                line.cubicTo(px + dx, py, x - dx, y, x, y);
            } else if (dataSet.getMode() == LineDataSet.Mode.STEPPED) {
                line.lineTo(x, py);
                line.lineTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        if (dataSet.isDrawFilledEnabled() && count > 1) {
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            float fillMin = dataSet.getFillFormatter() != null
                    ? dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart)
                    : mChart.getAxis(dataSet.getAxisDependency()).getAxisMinimum();
            float fillY = trans.getPixelY(fillMin);
            Path fill = new Path(line);
            fill.lineTo(pts[count * 2 - 2], fillY);
            fill.lineTo(pts[0], fillY);
            fill.close();
            if (dataSet.getFillDrawable() != null) {
                drawFilledPath(c, fill, dataSet.getFillDrawable());
            } else {
                drawFilledPath(c, fill, dataSet.getFillColor(), dataSet.getFillAlpha());
            }
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setPathEffect(dataSet.getDashPathEffect());
        // The whole line takes the set's first colour; in linear mode MPAndroidChart colours each
        // segment by its entry when the set has more than one colour.
        mRenderPaint.setColor(dataSet.getColor());
        c.drawPath(line, mRenderPaint);
        mRenderPaint.setPathEffect(null);
    }

    protected void drawFilledPath(Canvas c, Path filledPath, Drawable drawable) {
        int save = c.save();
        c.clipPath(filledPath);
        drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
        drawable.draw(c);
        c.restoreToCount(save);
    }

    protected void drawFilledPath(Canvas c, Path filledPath, int fillColor, int fillAlpha) {
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor((fillAlpha << 24) | (fillColor & 0xffffff));
        c.drawPath(filledPath, mRenderPaint);
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        if (!isDrawingValuesAllowed(mChart, data.getEntryCount())) {
            return;
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            applyValueTextStyle(set);
            IValueFormatter formatter = getFormatter(set);
            int count = visibleCount(set);
            float[] pts = pixels(set, count);
            // With circles off, values are lifted a fixed 5 px here; MPAndroidChart uses half of
            // the circle radius times 1.75 in that case.
            float lift = set.isDrawCirclesEnabled() ? set.getCircleRadius() * 1.75f : 5f;
            for (int j = 0; j < count; j++) {
                float x = pts[j * 2], y = pts[j * 2 + 1];
                if (mViewPortHandler.isInBoundsX(x)) {
                    Entry e = set.getEntryForIndex(j);
                    drawValue(c, formatter, e.getY(), e, i, x, y - lift, set.getValueTextColor());
                }
            }
        }
    }

    /** The circles on the entries. */
    @Override
    public void drawExtras(Canvas c) {
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isDrawCirclesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            int count = visibleCount(set);
            float[] pts = pixels(set, count);
            mRenderPaint.setStyle(Paint.Style.FILL);
            mCirclePaintInner.setColor(set.getCircleHoleColor());
            for (int j = 0; j < count; j++) {
                float x = pts[j * 2], y = pts[j * 2 + 1];
                if (!mViewPortHandler.isInBoundsX(x)) {
                    continue;
                }
                mRenderPaint.setColor(set.getCircleColor(j));
                c.drawCircle(x, y, set.getCircleRadius(), mRenderPaint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                    c.drawCircle(x, y, set.getCircleHoleRadius(), mCirclePaintInner);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        drawHighlighted(c, indices, mChart, mChart.getLineData().getDataSets());
    }
}
