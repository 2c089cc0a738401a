/*
 * Draws a ring that fills clockwise from the top in proportion to value over maximum, over a light
 * grey full-circle track. The value, as a whole number, and a hint line are written in the centre.
 * Each setter stores its input and calls invalidate, so all drawing is done in onDraw from the
 * current fields. onDraw rebuilds the sweep gradient on every draw because it depends on the
 * view's size.
 */
package com.syrenor.mactivepro.mcwear.view.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills by value over maximum (the day's steps over the goal, the seconds of an ECG
 * measurement), in the given gradient colours, with the value and a hint written inside.
 */
public class CircleProgress extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * The default two-colour gradient, used until setGradientColors stores the caller's array in
     * its place.
     */
    private int[] mGradientColors = {Color.rgb(0x1E, 0x88, 0xE5), Color.rgb(0x43, 0xA0, 0x47)};
    private float mMaxValue = 100;
    private float mValue;
    private String mHint = "";

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 10 dp stroke converted to pixels, shared by the track and the arc so that they line
        // up.
        float stroke = 10 * getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(stroke);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaxValue(float maxValue) {
        mMaxValue = maxValue;
        invalidate();
    }

    public void setValue(float value) {
        mValue = value;
        invalidate();
    }

    public void setGradientColors(int[] colors) {
        mGradientColors = colors;
        invalidate();
    }

    public void setHint(CharSequence hint) {
        mHint = hint == null ? "" : hint.toString();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mTrackPaint.getStrokeWidth() / 2;
        // The oval is inset by half the stroke so the stroke stays inside the view: with a 30 px
        // stroke on a 200×200 view, it spans 15 to 185.
        mOval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        mArcPaint.setShader(new SweepGradient(mOval.centerX(), mOval.centerY(), mGradientColors, null));
        // The fraction is capped at 1, so a value above the maximum shows a full ring, and a
        // maximum of zero or less gives no arc. For example, 7500 of 10000 sweeps 270 degrees from
        // -90, which is the top.
        float sweep = mMaxValue > 0 ? Math.min(1f, mValue / mMaxValue) * 360 : 0;
        canvas.drawArc(mOval, -90, sweep, false, mArcPaint);
        float size = getHeight() / 6f;
        mTextPaint.setTextSize(size);
        // The value is truncated, so 99.9 shows as 99. Its baseline is on the centre, and the
        // hint, at half the text size, sits one text size lower.
        canvas.drawText(String.valueOf((int) mValue), mOval.centerX(), mOval.centerY(), mTextPaint);
        mTextPaint.setTextSize(size / 2);
        canvas.drawText(mHint, mOval.centerX(), mOval.centerY() + size, mTextPaint);
    }
}
