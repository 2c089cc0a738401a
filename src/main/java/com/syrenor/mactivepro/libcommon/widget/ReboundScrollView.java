/*
 * Lets the user drag the content past the top or bottom by shifting the first child's translation
 * instead of scrolling, then animates the translation back to zero on release. dispatchTouchEvent
 * and onTouchEvent share the last touch Y. The pulling flag records that a shift was made, so the
 * return animation runs only then.
 */
package com.syrenor.mactivepro.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A scroll view whose content follows the finger a little past either end and springs back when
 * let go.
 */
public class ReboundScrollView extends ScrollView {

    private static final float DRAG_RATIO = 0.4f;
    private float lastY;
    private boolean pulling;

    public ReboundScrollView(Context context) {
        this(context, null);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The down position is taken here too, because a touch that begins on a child may reach
        // onTouchEvent only from its first move; otherwise dy would be measured from an old point.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - lastY;
                    lastY = ev.getY();
                    boolean atTop = !canScrollVertically(-1);
                    boolean atBottom = !canScrollVertically(1);
                    // Pulling goes on while the content is still shifted, so moving the finger
                    // back shrinks the offset. At DRAG_RATIO 0.4, a 50 px drag moves the content
                    // 20 px.
                    if ((atTop && (dy > 0 || content.getTranslationY() > 0))
                            || (atBottom && (dy < 0 || content.getTranslationY() < 0))) {
                        pulling = true;
                        content.setTranslationY(content.getTranslationY() + dy * DRAG_RATIO);
                        // Returning here keeps the event from the scroll view, so it does not also
                        // scroll while shifted.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (pulling) {
                        pulling = false;
                        content.animate().translationY(0).setDuration(300).start();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
