/*
 * Draws a rounded horizontal strip shaded through the hues from red back to red, with a ring
 * marking the picked spot. Each touch event moves the spot to the finger's x, as a fraction of the
 * width, and reports the colour at that fraction. That colour is computed from HSV at full
 * saturation and brightness. Start and stop calls bracket each gesture. The picked fraction is the
 * only touch state kept between draws.
 */
package com.syrenor.mactivepro.mcwear.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** a strip of all hues: touching it picks the colour under the finger, marked by the indicator */
public class ColorPickerView extends View {

    public interface OnColorPickerChangeListener {
        void onColorChanged(ColorPickerView picker, int color);

        void onStartTrackingTouch(ColorPickerView picker);

        void onStopTrackingTouch(ColorPickerView picker);
    }

    /**
     * The gradient spaces these seven stops evenly, so they fall at hue steps of 60 degrees, and
     * the drawn strip matches what colorAt returns for the same fraction.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    private final Paint stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorPickerChangeListener listener;
    private boolean disallowIntercept;
    /**
     * The picked spot as a fraction from 0 to 1 of the width.
     */
    private float position;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(Color.WHITE);
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /** keeps a scrolling parent from taking the finger while a colour is picked */
    public void setRequestDisallowIntercept(boolean disallow) {
        // Read on every touch event. When it is set, each event asks the parent not to intercept
        // the gesture.
        disallowIntercept = disallow;
    }

    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
        this.listener = listener;
    }

    /** the colour at a fraction 0..1 of the strip */
    private static int colorAt(float fraction) {
        // The fraction is clamped to 0..1 and scaled to a hue of 0..360 degrees; 0.5 gives hue
        // 180, which is cyan.
        float[] hsv = {Math.max(0, Math.min(1, fraction)) * 360f, 1f, 1f};
        return Color.HSVToColor(hsv);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (disallowIntercept && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // A zero width gives 0 instead of a division by zero. A finger left of the view or past
        // its right end clamps the fraction to 0 or 1.
        position = getWidth() == 0 ? 0 : Math.max(0, Math.min(1, event.getX() / getWidth()));
        invalidate();
        if (listener != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                listener.onStartTrackingTouch(this);
            }
            // A cancel reports no colour but still ends tracking below.
            if (event.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                listener.onColorChanged(this, colorAt(position));
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP
                    || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                listener.onStopTrackingTouch(this);
            }
        }
        // Consumes every event so that the view keeps receiving the rest of the gesture after the
        // down.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // The shader is rebuilt on each draw so that it always spans the current width.
        stripPaint.setShader(new LinearGradient(0, 0, getWidth(), 0, HUES, null, Shader.TileMode.CLAMP));
        // The strip covers the middle half of the height with corners of a quarter height, so its
        // ends are fully rounded.
        canvas.drawRoundRect(new RectF(0, h / 4, getWidth(), h * 3 / 4), h / 4, h / 4, stripPaint);
        // The ring is centred on the picked x, with a radius of half the height minus the stroke
        // width.
        canvas.drawCircle(position * getWidth(), h / 2, h / 2 - indicatorPaint.getStrokeWidth(), indicatorPaint);
    }
}
