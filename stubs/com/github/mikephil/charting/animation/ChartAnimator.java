// Stand-in for MPAndroidChart 3.0.3 (not served here), written from the app's calls: only the members it uses.
package com.github.mikephil.charting.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

/**
 * The animation phases (0 .. 1) the renderers apply: x limits how much of the data is drawn, y
 * scales the values. Each change calls the listener (the chart redraws).
 */
public class ChartAnimator {

    private final ValueAnimator.AnimatorUpdateListener mListener;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public ChartAnimator() {
        this(null);
    }

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    public void animateX(int durationMillis) {
        start(ObjectAnimator.ofFloat(this, "phaseX", 0f, 1f), durationMillis);
    }

    public void animateY(int durationMillis) {
        start(ObjectAnimator.ofFloat(this, "phaseY", 0f, 1f), durationMillis);
    }

    /** Both phases at once; the longer animation drives the redraws. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        ObjectAnimator x = ObjectAnimator.ofFloat(this, "phaseX", 0f, 1f);
        ObjectAnimator y = ObjectAnimator.ofFloat(this, "phaseY", 0f, 1f);
        x.setDuration(durationMillisX);
        y.setDuration(durationMillisY);
        if (mListener != null) {
            (durationMillisX > durationMillisY ? x : y).addUpdateListener(mListener);
        }
        x.start();
        y.start();
    }

    private void start(ObjectAnimator animator, int durationMillis) {
        animator.setDuration(durationMillis);
        if (mListener != null) {
            animator.addUpdateListener(mListener);
        }
        animator.start();
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public void setPhaseX(float phase) {
        mPhaseX = Math.max(0f, Math.min(1f, phase));
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public void setPhaseY(float phase) {
        mPhaseY = Math.max(0f, Math.min(1f, phase));
    }
}
