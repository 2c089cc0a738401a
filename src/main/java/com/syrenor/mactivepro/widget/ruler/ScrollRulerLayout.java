/*
 * A custom View ruler to which each integer from min to max adds one tick, 10 dp apart. The
 * current value stays fixed under a centre marker and the scale shifts around it. onTouchEvent
 * turns horizontal drags into whole ticks, clamps them to the range and reports the result to the
 * listener as a decimal string. setCurrentItem moves without reporting, while selected also
 * reports.
 */
package com.syrenor.mactivepro.widget.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ruler to pick a whole number between a minimum and a maximum by dragging it sideways; the
 * value under the middle mark is reported to the listener as it changes.
 */
public class ScrollRulerLayout extends View {

    /** hears the value picked */
    public interface OnScrollSelected {
        void selected(String value);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickSpacing;
    private int min = 0;
    private int max = 100;
    private int ticksPerLabel = 10;
    private int value;
    /**
     * Drag pixels not yet turned into a whole step, carried between move events so that slow drags
     * still add up.
     */
    private float dragRest;
    private float lastX;
    private OnScrollSelected listener;

    public ScrollRulerLayout(Context context) {
        this(context, null);
    }

    public ScrollRulerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = 10 * density;
        linePaint.setColor(0xFF999999);
        linePaint.setStrokeWidth(density);
        linePaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setTextSize(12 * density);
        markPaint.setColor(0xFF1E88E5);
        markPaint.setStrokeWidth(3 * density);
    }

    /** the values the ruler spans, with a number every {@code ticksPerLabel} marks */
    public void setScope(int min, int max, int ticksPerLabel) {
        this.min = min;
        this.max = max;
        // A spacing of zero or below becomes one, which keeps the modulo in onDraw from dividing
        // by zero.
        this.ticksPerLabel = Math.max(1, ticksPerLabel);
        // Keeps the current value inside the new range; a value of 150 becomes 100 when max is
        // 100.
        value = Math.max(min, Math.min(max, value));
        invalidate();
    }

    /** puts the value under the middle mark */
    public void setCurrentItem(String item) {
        // Text that is not a whole number leaves the value and the drawing unchanged.
        try {
            value = Math.max(min, Math.min(max, Integer.parseInt(item.trim())));
        } catch (NumberFormatException e) {
            return;
        }
        invalidate();
    }

    /** puts the value under the middle mark and reports it */
    public void selected(String item) {
        setCurrentItem(item);
        if (listener != null) {
            listener.selected(String.valueOf(value));
        }
    }

    public void setScrollSelected(OnScrollSelected listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragRest = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left makes the difference positive, which raises the value as the scale
                // slides under the fixed centre.
                dragRest += lastX - event.getX();
                lastX = event.getX();
                // Casting truncates toward zero. With 10 px ticks, a rest of 25 gives 2 steps and
                // keeps 5, and a rest of -25 gives -2 and keeps -5.
                int steps = (int) (dragRest / tickSpacing);
                if (steps != 0) {
                    dragRest -= steps * tickSpacing;
                    int next = Math.max(min, Math.min(max, value + steps));
                    // At either end the clamp leaves value unchanged, so nothing is redrawn or
                    // reported, yet the used drag is still discarded.
                    if (next != value) {
                        value = next;
                        invalidate();
                        if (listener != null) {
                            listener.selected(String.valueOf(value));
                        }
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float h = getHeight();
        for (int v = min; v <= max; v++) {
            // Ticks sit relative to the centre; with value 50 and 10 px spacing, tick 52 lands 20
            // px right of centre, and ticks outside the view are skipped.
            float x = cx + (v - value) * tickSpacing;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            // Labels count from min, so with min 5 and ticksPerLabel 10 the numbered ticks are 5,
            // 15 and 25.
            boolean label = (v - min) % ticksPerLabel == 0;
            canvas.drawLine(x, 0, x, label ? h * 0.5f : h * 0.3f, linePaint);
            if (label) {
                canvas.drawText(String.valueOf(v), x, h * 0.85f, linePaint);
            }
        }
        canvas.drawLine(cx, 0, cx, h * 0.6f, markPaint);
    }
}
