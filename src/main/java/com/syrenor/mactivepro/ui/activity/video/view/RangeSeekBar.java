/*
 * Maps a range of longs onto its width between two handle-wide margins. On touch down the nearer
 * handle is picked, and later events move it through the setters, which clamp to the range and to
 * the minimum gap and then redraw. Callers read the selection back through the getters.
 */
package com.syrenor.mactivepro.ui.activity.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.syrenor.mactivepro.ui.activity.video.utils.UIUtils;

/**
 * A bar over the values min..max with two handles for the part selected; the handles stay at
 * least min_cut_time apart.
 */
public class RangeSeekBar extends View {
    private final long absoluteMin, absoluteMax;
    private long selectedMin, selectedMax;
    private long minCutTime;
    private boolean notifyWhileDragging;
    private boolean draggingMin;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int handleWidth = UIUtils.dp2Px(10);

    public RangeSeekBar(Context context, long absoluteMin, long absoluteMax) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;
        selectedMin = absoluteMin;
        selectedMax = absoluteMax;
        setMinimumHeight(UIUtils.dp2Px(62));
    }

    public void setSelectedMinValue(long value) {
        // Clamped first against the gap below the max handle, then up to absoluteMin: with range
        // 0..10000, max 6000, gap 2000 and value 5000 the result is 4000. If the gap is wider than
        // the room left, absoluteMin wins.
        selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax - minCutTime));
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin + minCutTime));
        invalidate();
    }

    public long getSelectedMinValue() {
        return selectedMin;
    }

    public long getSelectedMaxValue() {
        return selectedMax;
    }

    /**
     * Only stored; the current selection is not clamped again, so the new gap applies from the
     * next setSelected call.
     */
    public void setMin_cut_time(long minCutTime) {
        this.minCutTime = minCutTime;
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    private float toX(long value) {
        float span = absoluteMax - absoluteMin;
        // Values map linearly onto the width less one handle width on each side: with width 220,
        // handle 10 px and range 0..1000, value 500 lands at x 110. An empty range puts every
        // value at the left margin.
        return handleWidth + (getWidth() - 2 * handleWidth) * (span == 0 ? 0 : (value - absoluteMin) / span);
    }

    private long toValue(float x) {
        // Inverse of toX, with the share clamped to 0..1 so touches in the margins or beyond pin
        // to the range ends. max(1, …) avoids dividing by zero or by a negative width before
        // layout.
        float share = (x - handleWidth) / Math.max(1, getWidth() - 2 * handleWidth);
        return absoluteMin + (long) ((absoluteMax - absoluteMin) * Math.max(0, Math.min(1, share)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The handle nearer the touch on down is the one moved for the whole gesture; a tie
            // picks the max handle.
            draggingMin = Math.abs(event.getX() - toX(selectedMin)) < Math.abs(event.getX() - toX(selectedMax));
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            // Without notifyWhileDragging the value changes only on release.
            if (notifyWhileDragging || event.getAction() == MotionEvent.ACTION_UP) {
                if (draggingMin) setSelectedMinValue(toValue(event.getX()));
                else setSelectedMaxValue(toValue(event.getX()));
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = toX(selectedMin), right = toX(selectedMax);
        paint.setColor(Color.argb(120, 0, 0, 0));
        canvas.drawRect(0, 0, left, getHeight(), paint);
        canvas.drawRect(right, 0, getWidth(), getHeight(), paint);
        paint.setColor(isEnabled() ? Color.rgb(0, 194, 246) : Color.GRAY);
        // Each handle sits just outside the selected span, the left handle to the left and the
        // right handle to the right, which is why toX leaves a handle-wide margin on both sides.
        canvas.drawRect(left - handleWidth, 0, left, getHeight(), paint);
        canvas.drawRect(right, 0, right + handleWidth, getHeight(), paint);
    }
}
