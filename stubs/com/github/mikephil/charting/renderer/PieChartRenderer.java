// Stand-in for MPAndroidChart 3.0.3 (not served here), written from the app's calls: only the members it uses.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws the slices, the hole with its centre text, and the slice labels and values. */
public class PieChartRenderer extends DataRenderer {

    protected PieChart mChart;
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The sweep of each slice in degrees, scaled by the animation. */
    private float[] sweeps(IPieDataSet set) {
        float sum = mChart.getData().getYValueSum();
        float[] sweeps = new float[set.getEntryCount()];
        for (int i = 0; i < sweeps.length && sum > 0f; i++) {
            sweeps[i] = set.getEntryForIndex(i).getValue() / sum * 360f * mAnimator.getPhaseY();
        }
        return sweeps;
    }

    private float startAngle(float[] sweeps, int index) {
        float angle = mChart.getRotationAngle();
        for (int i = 0; i < index; i++) {
            angle += sweeps[i];
        }
        return angle;
    }

    @Override
    public void drawData(Canvas c) {
        IPieDataSet set = mChart.getData().getDataSet();
        if (set == null) {
            return;
        }
        float[] sweeps = sweeps(set);
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < sweeps.length; i++) {
            if (sweeps[i] <= 0f) {
                continue;
            }
            mRenderPaint.setColor(set.getColor(i));
            // Slice space counts as degrees here, capped at half the sweep; MPAndroidChart treats
            // it as pixels and turns it into an angle through the radius.
            float space = sweeps.length > 1 ? Math.min(set.getSliceSpace(), sweeps[i] / 2f) : 0f;
            c.drawArc(mChart.getCircleBox(), startAngle(sweeps, i) + space / 2f, sweeps[i] - space, true, mRenderPaint);
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        IPieDataSet set = mChart.getData().getDataSet();
        if (set == null || !set.isHighlightEnabled()) {
            return;
        }
        float[] sweeps = sweeps(set);
        for (Highlight h : indices) {
            int i = (int) h.getX();
            if (i < 0 || i >= sweeps.length) {
                continue;
            }
            RectF box = new RectF(mChart.getCircleBox());
            box.inset(-set.getSelectionShift(), -set.getSelectionShift());
            mRenderPaint.setColor(set.getColor(i));
            float start = startAngle(sweeps, i);
            c.drawArc(box, start, sweeps[i], true, mRenderPaint);
            double mid = Math.toRadians(start + sweeps[i] / 2f);
            float r = mChart.getRadius();
            h.setDraw(box.centerX() + (float) (r * Math.cos(mid)), box.centerY() + (float) (r * Math.sin(mid)));
        }
    }

    /** The hole, the transparent ring around it, and the centre text. */
    @Override
    public void drawExtras(Canvas c) {
        RectF box = mChart.getCircleBox();
        float radius = mChart.getRadius();
        if (mChart.isDrawHoleEnabled()) {
            mHolePaint.setColor(mChart.getTransparentCircleColor());
            mHolePaint.setAlpha(mChart.getTransparentCircleAlpha());
            c.drawCircle(box.centerX(), box.centerY(), radius * mChart.getTransparentCircleRadius() / 100f, mHolePaint);
            mHolePaint.setColor(mChart.getHoleColor());
            c.drawCircle(box.centerX(), box.centerY(), radius * mChart.getHoleRadius() / 100f, mHolePaint);
        }
        CharSequence text = mChart.getCenterText();
        if (mChart.isDrawCenterTextEnabled() && text != null && text.length() > 0) {
            mLabelPaint.setColor(mChart.getCenterTextColor());
            mLabelPaint.setTextSize(mChart.getCenterTextSize());
            String[] lines = text.toString().split("\n");
            float lineHeight = mLabelPaint.getFontSpacing();
            float y = box.centerY() - lineHeight * (lines.length - 1) / 2f + mLabelPaint.getTextSize() / 3f;
            for (String line : lines) {
                c.drawText(line, box.centerX(), y, mLabelPaint);
                y += lineHeight;
            }
        }
    }

    /** Each slice's value (through the formatter, as a percentage if asked) and label, in the ring's middle. */
    @Override
    public void drawValues(Canvas c) {
        IPieDataSet set = mChart.getData().getDataSet();
        if (set == null) {
            return;
        }
        float[] sweeps = sweeps(set);
        float sum = mChart.getData().getYValueSum();
        RectF box = mChart.getCircleBox();
        float radius = mChart.getRadius();
        float inner = mChart.isDrawHoleEnabled() ? radius * mChart.getHoleRadius() / 100f : 0f;
        // Without a hole, labels sit at half the radius here; MPAndroidChart places them at 0.64
        // of the radius.
        float labelRadius = (radius + inner) / 2f;
        IValueFormatter formatter = getFormatter(set);
        applyValueTextStyle(set);
        mLabelPaint.setColor(mChart.getEntryLabelColor());
        mLabelPaint.setTextSize(mChart.getEntryLabelTextSize());
        for (int i = 0; i < sweeps.length; i++) {
            PieEntry e = set.getEntryForIndex(i);
            double mid = Math.toRadians(startAngle(sweeps, i) + sweeps[i] / 2f);
            float x = box.centerX() + (float) (labelRadius * Math.cos(mid));
            float y = box.centerY() + (float) (labelRadius * Math.sin(mid));
            boolean drawLabel = mChart.isDrawEntryLabelsEnabled() && e.getLabel() != null && mLabelPaint.getTextSize() > 0f;
            if (drawLabel) {
                // The label is drawn first, with the value one line below; MPAndroidChart draws
                // the value first and the label below it.
                c.drawText(e.getLabel(), x, y, mLabelPaint);
                y += mLabelPaint.getFontSpacing();
            }
            if (set.isDrawValuesEnabled()) {
                float value = mChart.isUsePercentValuesEnabled() && sum > 0f ? e.getValue() / sum * 100f : e.getValue();
                drawValue(c, formatter, value, e, 0, x, y, set.getValueTextColor());
            }
        }
    }
}
