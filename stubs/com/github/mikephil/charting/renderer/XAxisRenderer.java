// Stand-in for MPAndroidChart 3.0.3 (not served here), written from the app's calls: only the members it uses.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws the x axis: labels above or below the content, vertical grid and limit lines. */
public class XAxisRenderer extends AxisRenderer {

    protected XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** When zoomed in, the labels are computed for the visible part only. */
    @Override
    public void computeAxis(float min, float max, boolean inverted) {
        // The inverted argument is ignored, so min is always the left edge's value; the library
        // swaps the two edge values when the axis is inverted.
        if (mViewPortHandler.contentWidth() > 10 && mViewPortHandler.getScaleX() > 1f) {
            MPPointD left = mTrans.getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop());
            MPPointD right = mTrans.getValuesByTouchPoint(mViewPortHandler.contentRight(), mViewPortHandler.contentTop());
            min = (float) left.x;
            max = (float) right.x;
        }
        computeAxisValues(min, max);
        computeSize();
    }

    /** Measures the widest and tallest label. */
    protected void computeSize() {
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        String longest = mXAxis.getLongestLabel();
        // Only the plain label width and height are stored; the library also stores the size of
        // the label rotated by the axis's label rotation angle.
        mXAxis.mLabelWidth = Math.max(1, Utils.calcTextWidth(mAxisLabelPaint, longest));
        mXAxis.mLabelHeight = Math.max(1, Utils.calcTextHeight(mAxisLabelPaint, "Q"));
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        float yOffset = mXAxis.getYOffset();
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        XAxisPosition pos = mXAxis.getPosition();
        if (pos == XAxisPosition.TOP || pos == XAxisPosition.BOTH_SIDED) {
            drawLabels(c, mViewPortHandler.contentTop() - yOffset, new MPPointF(0.5f, 1f));
        }
        if (pos == XAxisPosition.TOP_INSIDE) {
            drawLabels(c, mViewPortHandler.contentTop() + yOffset + mXAxis.mLabelHeight, new MPPointF(0.5f, 1f));
        }
        if (pos == XAxisPosition.BOTTOM || pos == XAxisPosition.BOTH_SIDED) {
            drawLabels(c, mViewPortHandler.contentBottom() + yOffset + mXAxis.mLabelHeight, new MPPointF(0.5f, 0f));
        }
        if (pos == XAxisPosition.BOTTOM_INSIDE) {
            drawLabels(c, mViewPortHandler.contentBottom() - yOffset, new MPPointF(0.5f, 0f));
        }
    }

    /** The x pixel of each label, as x, y pairs (y unused). */
    protected float[] labelPositions() {
        float[] values = mXAxis.isCenterAxisLabelsEnabled() ? mXAxis.mCenteredEntries : mXAxis.mEntries;
        float[] positions = new float[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            positions[i * 2] = values[i];
        }
        mTrans.pointValuesToPixel(positions);
        return positions;
    }

    /** Draws the labels with their baseline at pos. */
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        float[] positions = labelPositions();
        for (int i = 0; i < positions.length; i += 2) {
            float x = positions[i];
            if (!mViewPortHandler.isInBoundsX(x)) {
                continue;
            }
            String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i / 2], mXAxis);
            if (mXAxis.isAvoidFirstLastClippingEnabled() && label != null) {
                float width = Utils.calcTextWidth(mAxisLabelPaint, label);
                if (i == 0 && x - width / 2f < mViewPortHandler.contentLeft()) {
                    x += width / 2f;
                } else if (i == positions.length - 2 && x + width / 2f > mViewPortHandler.contentRight()) {
                    x -= width / 2f;
                }
            }
            drawLabel(c, label, x, pos, anchor, 0f);
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        if (formattedLabel != null) {
            // The anchor and angle are ignored: the text is centered on x with its baseline at y,
            // while the library shifts it by the anchor and rotates it by the angle.
            c.drawText(formattedLabel, x, y, mAxisLabelPaint);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled()) {
            return;
        }
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
        mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
        float[] positions = labelPositions();
        Path path = new Path();
        for (int i = 0; i < positions.length; i += 2) {
            drawGridLine(c, positions[i], positions[i + 1], path);
        }
    }

    protected void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {
        if (!mViewPortHandler.isInBoundsX(x)) {
            return;
        }
        gridLinePath.reset();
        gridLinePath.moveTo(x, mViewPortHandler.contentBottom());
        gridLinePath.lineTo(x, mViewPortHandler.contentTop());
        c.drawPath(gridLinePath, mGridPaint);
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isDrawAxisLineEnabled() || !mXAxis.isEnabled()) {
            return;
        }
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
        XAxisPosition pos = mXAxis.getPosition();
        if (pos == XAxisPosition.TOP || pos == XAxisPosition.TOP_INSIDE || pos == XAxisPosition.BOTH_SIDED) {
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mAxisLinePaint);
        }
        if (pos == XAxisPosition.BOTTOM || pos == XAxisPosition.BOTTOM_INSIDE || pos == XAxisPosition.BOTH_SIDED) {
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
    }

    @Override
    public void renderLimitLines(Canvas c) {
        for (LimitLine l : mXAxis.getLimitLines()) {
            if (!l.isEnabled()) {
                continue;
            }
            float x = mTrans.getPixelX(l.getLimit());
            mLimitLinePaint.setColor(l.getLineColor());
            mLimitLinePaint.setStrokeWidth(l.getLineWidth());
            mLimitLinePaint.setPathEffect(l.getDashPathEffect());
            mLimitLinePaint.setStyle(Paint.Style.STROKE);
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLimitLinePaint);
            // The line's label position is ignored, so the text always sits right of the line,
            // near the top of the content; the library places it by the label position, as the y
            // axis renderer here does.
            if (l.getLabel() != null && !l.getLabel().isEmpty()) {
                mLimitLinePaint.setStyle(Paint.Style.FILL);
                mLimitLinePaint.setPathEffect(null);
                mLimitLinePaint.setColor(l.getTextColor());
                mLimitLinePaint.setTextSize(l.getTextSize());
                c.drawText(l.getLabel(), x + l.getXOffset(), mViewPortHandler.contentTop() + l.getYOffset() + l.getTextSize(), mLimitLinePaint);
            }
        }
    }
}
