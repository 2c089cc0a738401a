/*
 * A press on the view starts a timer that fills a white ring around a red disc over the configured
 * time. A down event records the press time, tells onStartInitListener and posts mTick. mTick
 * recomputes the fraction from elapsed time about every 16 ms until it reaches 1, then resets and
 * reports onCircleCloseListener. An up or cancel while the press is still timing stops the ticks,
 * empties the ring and reports onCircleStartListener. mPressedAt is -1 whenever no press is
 * timing, and both endings set it back, so an up after a full ring reports nothing.
 */
package com.syrenor.mactivepro.mcwear.view.circleprogress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round button that is held down: a ring fills over the given seconds. Filled, it reports
 * onCircleCloseListener; let go before that, the ring empties and it reports
 * onCircleStartListener. Each press begins with onStartInitListener.
 */
public class PercentCircleView extends View {

    public interface OnCircleLongClickListener {
        void onCircleCloseListener();

        void onCircleStartListener();

        void onStartInitListener();
    }

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private OnCircleLongClickListener mListener;
    /**
     * The fill time in milliseconds, 1500 until setOnCircleLongClickListener sets another.
     */
    private long mDurationMs = 1500;
    /**
     * The uptime at which the current press began, or -1 when no press is timing.
     */
    private long mPressedAt = -1;
    private float mPercent;

    public PercentCircleView(Context context) {
        this(context, null);
    }

    public PercentCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCirclePaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        mRingPaint.setColor(Color.WHITE);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public void setOnCircleLongClickListener(float seconds, OnCircleLongClickListener listener) {
        // Seconds are converted to milliseconds and truncated, so 2.5 becomes 2500.
        mDurationMs = (long) (seconds * 1000);
        mListener = listener;
    }

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Ends a tick that runs after the press has already been released.
            if (mPressedAt < 0) return;
            // The fraction comes from elapsed uptime rather than from the number of ticks, so late
            // frames do not slow the fill. With 1500 ms, holding for 750 ms gives 0.5, a half
            // ring.
            mPercent = Math.min(1f, (SystemClock.uptimeMillis() - mPressedAt) / (float) mDurationMs);
            invalidate();
            if (mPercent >= 1f) {
                // The state is reset before the listener is called, so the up event that follows
                // finds -1 and reports nothing more.
                mPressedAt = -1;
                mPercent = 0;
                if (mListener != null) mListener.onCircleCloseListener();
            } else {
                // Schedules the next update about 16 ms later, roughly 60 times a second.
                postDelayed(this, 16);
            }
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPressedAt = SystemClock.uptimeMillis();
                if (mListener != null) mListener.onStartInitListener();
                post(mTick);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a press that is still timing is ended here. The ring is emptied, pending
                // ticks are removed and the early release is reported.
                if (mPressedAt >= 0) {
                    mPressedAt = -1;
                    mPercent = 0;
                    removeCallbacks(mTick);
                    invalidate();
                    if (mListener != null) mListener.onCircleStartListener();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mRingPaint.getStrokeWidth();
        // The disc's radius is half the shorter side, and the ring's oval is inset by half the
        // stroke so that the ring lies just inside the disc's edge.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mCirclePaint);
        mOval.set(getWidth() / 2f - r + stroke / 2, getHeight() / 2f - r + stroke / 2,
                getWidth() / 2f + r - stroke / 2, getHeight() / 2f + r - stroke / 2);
        // Sweeps 360 degrees times the fraction, clockwise from the top; at 0 nothing is drawn.
        canvas.drawArc(mOval, -90, 360 * mPercent, false, mRingPaint);
    }
}
