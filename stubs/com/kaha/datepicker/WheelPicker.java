// Stand-in for the com.kaha.datepicker wheel pickers, written from the app's calls.
package com.kaha.datepicker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.Format;
import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items: the selected one sits in the middle, with halfVisibleItemCount items above
 * and below. Dragging turns the wheel; when it settles, or when the position is set from code,
 * the change listener gets the selected item and its position.
 *
 * @param <T> the item type
 */
public class WheelPicker<T> extends View {

    private List<T> dataList = new ArrayList<>();
    private Format dataFormat;
    private int currentPosition;
    private int halfVisibleItemCount = 2;
    private boolean zoomInSelectedItem = true;
    private String itemMaximumWidthText = "";
    private OnWheelChangeListener<T> onWheelChangeListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private final float itemHeight;
    /** how far the wheel is turned from the current position, in pixels (drag or settling) */
    private float scrollOffset;
    private float lastY;
    private ValueAnimator settle;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        textSize = 18 * density;
        itemHeight = textSize * 2.2f;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        if (currentPosition >= this.dataList.size()) {
            currentPosition = Math.max(0, this.dataList.size() - 1);
        }
        requestLayout();
        invalidate();
    }

    /** formats each item's text (else its toString) */
    public void setDataFormat(Format dataFormat) {
        this.dataFormat = dataFormat;
        invalidate();
    }

    /** the widest text an item may have, which sets the wheel's width */
    public void setItemMaximumWidthText(String text) {
        this.itemMaximumWidthText = text == null ? "" : text;
        requestLayout();
    }

    public void setHalfVisibleItemCount(int count) {
        this.halfVisibleItemCount = Math.max(0, count);
        requestLayout();
    }

    public void setZoomInSelectedItem(boolean zoomIn) {
        this.zoomInSelectedItem = zoomIn;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        this.onWheelChangeListener = listener;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int position) {
        setCurrentPosition(position, true);
    }

    /** selects the item at this position (kept within the list) and reports it */
    public void setCurrentPosition(int position, boolean smoothScroll) {
        if (dataList.isEmpty()) {
            return;
        }
        int target = Math.max(0, Math.min(position, dataList.size() - 1));
        float from = smoothScroll ? scrollOffset + (target - currentPosition) * itemHeight : 0;
        currentPosition = target;
        animateTo(from);
        report();
    }

    private void report() {
        if (onWheelChangeListener != null && !dataList.isEmpty()) {
            onWheelChangeListener.onWheelSelected(dataList.get(currentPosition), currentPosition);
        }
    }

    private void animateTo(float fromOffset) {
        if (settle != null) {
            settle.cancel();
        }
        if (fromOffset == 0) {
            scrollOffset = 0;
            invalidate();
            return;
        }
        settle = ValueAnimator.ofFloat(fromOffset, 0);
        settle.setDuration(200);
        settle.addUpdateListener(a -> {
            scrollOffset = (float) a.getAnimatedValue();
            invalidate();
        });
        settle.start();
    }

    protected String itemText(T item) {
        if (item == null) {
            return "";
        }
        return dataFormat != null ? dataFormat.format(item) : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize * (zoomInSelectedItem ? 1.2f : 1f));
        int width = (int) (paint.measureText(itemMaximumWidthText) + itemHeight) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight * (2 * halfVisibleItemCount + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // the scroll offset turns the wheel: a positive offset shows items further down the list
        int shift = Math.round(scrollOffset / itemHeight);
        float rest = scrollOffset - shift * itemHeight;
        for (int i = -halfVisibleItemCount - 1; i <= halfVisibleItemCount + 1; i++) {
            int position = currentPosition + shift + i;
            if (position < 0 || position >= dataList.size()) {
                continue;
            }
            float y = centerY + i * itemHeight - rest;
            boolean selected = i == 0;
            paint.setTextSize(selected && zoomInSelectedItem ? textSize * 1.2f : textSize);
            paint.setColor(selected ? Color.BLACK : Color.GRAY);
            canvas.drawText(itemText(dataList.get(position)), centerX, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataList.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settle != null) {
                    settle.cancel();
                }
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float min = -currentPosition * itemHeight;
                float max = (dataList.size() - 1 - currentPosition) * itemHeight;
                scrollOffset = Math.max(min, Math.min(max, scrollOffset + lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int steps = Math.round(scrollOffset / itemHeight);
                float left = scrollOffset - steps * itemHeight;
                currentPosition += steps;
                animateTo(left);
                report();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }
}
