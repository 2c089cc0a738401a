/*
 * A slide-to-open control in which a circle as tall as the view slides along a rounded track, with
 * width minus height as its travel. Each touch move updates mOffset, redraws and reports to the
 * listener. A release at full travel fires onSlideOpen, and any release or cancel snaps the block
 * back to the start.
 */
package com.syrenor.mactivepro.widget.slidetoggle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slide-to-unlock bar: a block dragged along a track. Each move reports the distance left, the
 * track's length and the block's offset (measured from the right in right-to-left layouts, so
 * there the end is 0); a block let go short of the end slides back.
 */
public class SlideToggleView extends View {

    public interface SlideToggleListener {
        void onBlockPositionChanged(SlideToggleView view, int left, int total, int slide);

        void onSlideOpen(SlideToggleView view);
    }

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBlockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SlideToggleListener mListener;
    private float mDownX;
    private int mOffset;

    public SlideToggleView(Context context) {
        this(context, null);
    }

    public SlideToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(Color.argb(0x66, 0, 0, 0));
        mBlockPaint.setColor(Color.WHITE);
    }

    public void setSlideToggleListener(SlideToggleListener listener) {
        mListener = listener;
    }

    private int total() {
        // Travel available to the circle's centre; a 300 by 60 view gives 240, and a view taller
        // than it is wide gives 0.
        return Math.max(0, getWidth() - getHeight());
    }

    private boolean isRtl() {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int total = total();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The distance is measured from the down point each time, not accumulated. In
                // right-to-left layouts, leftward movement counts as positive.
                float dx = isRtl() ? mDownX - event.getX() : event.getX() - mDownX;
                mOffset = (int) Math.max(0, Math.min(total, dx));
                invalidate();
                if (mListener != null) {
                    // With total 240 and offset 60, left is 180, and slide is 60 in left-to-right
                    // layouts and 180 in right-to-left ones.
                    int slide = isRtl() ? total - mOffset : mOffset;
                    mListener.onBlockPositionChanged(this, total - mOffset, total, slide);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Opening needs the offset to reach total. With total 0, any release counts,
                // because the offset can only be 0.
                if (mOffset >= total && mListener != null) mListener.onSlideOpen(this);
                mOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        canvas.drawRoundRect(0, 0, getWidth(), h, h / 2, h / 2, mTrackPaint);
        // The circle starts half its height in from the leading edge and moves inward by the
        // offset.
        float cx = isRtl() ? getWidth() - h / 2 - mOffset : h / 2 + mOffset;
        canvas.drawCircle(cx, h / 2, h / 2, mBlockPaint);
    }
}
