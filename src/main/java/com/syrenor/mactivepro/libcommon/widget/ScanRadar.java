/*
 * Draws three rings and a turning colour sweep around the view's centre. start() runs an endless
 * animator that writes angle and asks for a redraw on each frame, and onDraw rotates the canvas by
 * that angle. stop() or leaving the window cancels the animator. The rings and the sweep share
 * three colours, which come from setBackgroundColorId or the skin helper.
 */
package com.syrenor.mactivepro.libcommon.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.syrenor.mactivepro.libcommon.widget.skin.help.SkinScanRadarHelper;

import skin.support.widget.SkinCompatSupportable;

/**
 * The radar of the watch search: rings with a sweep that turns while {@link #start()} runs, in
 * the skin's start, middle and end colours.
 */
public class ScanRadar extends View implements SkinCompatSupportable {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int startColor = Color.TRANSPARENT;
    private int midColor = 0x663F8CFF;
    private int endColor = 0xFF3F8CFF;
    private float angle;
    private ValueAnimator animator;
    private final SkinScanRadarHelper skinHelper;

    public ScanRadar(Context context) {
        this(context, null);
    }

    public ScanRadar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2f);
        skinHelper = new SkinScanRadarHelper(this);
        skinHelper.loadFromAttributes(attrs, 0);
    }

    public void setBackgroundColorId(int startColor, int midColor, int endColor) {
        this.startColor = startColor;
        this.midColor = midColor;
        this.endColor = endColor;
        invalidate();
    }

    public void start() {
        // A second call while the animator runs is ignored, so two animators never drive angle at
        // once.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 360f);
        // One 360 degree turn takes 2000 ms at even speed, which is 180 degrees a second, repeated
        // until cancelled.
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here keeps the endless animator from running on after the view leaves the
        // window.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius fits the smaller side. A 300 by 200 view gives centre (150, 100) and radius
        // 100, so the rings fall at about 32.3, 65.7 and 99.
        float radius = Math.min(cx, cy);
        ringPaint.setColor(endColor);
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3f - 1, ringPaint);
        }
        // With null positions, the three colours spread evenly round the circle; rotating the
        // canvas turns where they start.
        sweepPaint.setShader(new SweepGradient(cx, cy, new int[]{startColor, midColor, endColor}, null));
        canvas.save();
        canvas.rotate(angle, cx, cy);
        canvas.drawCircle(cx, cy, radius, sweepPaint);
        canvas.restore();
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }
}
