/*
 * Draws a ring chart: a light full-circle track, then a gradient arc that runs clockwise from the
 * top over the stored percent, an optional icon centred on the arc's end, and two centred lines of
 * text. Each setter stores its value and invalidates, so onDraw reads only fields. The animated
 * percent setter calls the plain one on every frame.
 */
package com.syrenor.mactivepro.widget;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * The fasting clock: a ring filled to the percent given, in a gradient of the colours given with
 * the icon at the ring's end, and a title over the time in its middle.
 */
public class CirclePercentBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The start, middle and end colours given to the sweep gradient; all gray until setColor is
     * called.
     */
    private int[] colors = {Color.GRAY, Color.GRAY, Color.GRAY};
    private Bitmap icon;
    private String title = "";
    private String time = "";
    /**
     * Kept between 0 and 100 by setPercentData.
     */
    private float percent;

    public CirclePercentBar(Context context) {
        this(context, null);
    }

    public CirclePercentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(12 * density);
        trackPaint.setColor(0xFFEEEEEE);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(12 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF303030);
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    public void setTimeData(String time) {
        this.time = time;
        invalidate();
    }

    public void setColor(int startColor, int midColor, int endColor, Bitmap icon) {
        colors = new int[]{startColor, midColor, endColor};
        this.icon = icon;
        invalidate();
    }

    public void setPercentData(float percent) {
        // Clamped so the arc never passes a full circle or runs backwards: 130 becomes 100, and −5
        // becomes 0.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    /** moves the ring to the percent with the interpolator given (at once when null) */
    public void setPercentData(float percent, TimeInterpolator interpolator) {
        if (interpolator == null) {
            setPercentData(percent);
            return;
        }
        // The animation starts from the current percent, so the ring moves on from where it is
        // shown.
        ValueAnimator animator = ValueAnimator.ofFloat(this.percent, percent);
        animator.setInterpolator(interpolator);
        // Each frame goes through the clamping setter, which also invalidates the view.
        animator.addUpdateListener(a -> setPercentData((float) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting the stroke width keeps the 12 dp stroke, which is centred on the radius,
        // inside the view: a 200 px wide square view at density 2 has cx 100 and radius 100 − 24 =
        // 76.
        float radius = Math.min(cx, cy) - trackPaint.getStrokeWidth();
        RectF ring = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(ring, 0, 360, false, trackPaint);
        // SweepGradient starts at angle 0, the 3 o'clock point; the −90 rotation below turns both
        // the gradient and the arc so they start at 12 o'clock.
        arcPaint.setShader(new SweepGradient(cx, cy, colors, null));
        float sweep = 360 * percent / 100f;
        canvas.save();
        canvas.rotate(-90, cx, cy);
        canvas.drawArc(ring, 0, sweep, false, arcPaint);
        canvas.restore();
        if (icon != null) {
            // The arc's end in unrotated coordinates is sweep − 90 degrees: at 25% the sweep is
            // 90, which gives 0 rad, the 3 o'clock point, and the icon's centre is placed there.
            double end = Math.toRadians(sweep - 90);
            float ix = cx + (float) (radius * Math.cos(end)) - icon.getWidth() / 2f;
            float iy = cy + (float) (radius * Math.sin(end)) - icon.getHeight() / 2f;
            canvas.drawBitmap(icon, ix, iy, null);
        }
        // Text sizes scale with the radius: at radius 76 the title is about 12.7 px and sits
        // radius/5 above the centre, and the time is about 21.7 px and sits radius/5 below it.
        textPaint.setTextSize(radius / 6);
        canvas.drawText(title, cx, cy - radius / 5, textPaint);
        textPaint.setTextSize(radius / 3.5f);
        canvas.drawText(time, cx, cy + radius / 5, textPaint);
    }
}
