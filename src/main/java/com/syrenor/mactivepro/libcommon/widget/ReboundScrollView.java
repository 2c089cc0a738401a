package com.syrenor.mactivepro.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * A ScrollView whose content follows the finger past either end and springs back on release.
 */
public class ReboundScrollView extends ScrollView {
    private float lastY;
    private int pulled;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (ev.getY() - lastY);
                lastY = ev.getY();
                boolean atTop = !canScrollVertically(-1);
                boolean atBottom = !canScrollVertically(1);
                if ((atTop && dy > 0) || (atBottom && dy < 0) || pulled != 0) {
                    pulled += dy / 2;
                    content.setTranslationY(pulled);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled != 0) {
                    TranslateAnimation back = new TranslateAnimation(0, 0, pulled, 0);
                    back.setDuration(200);
                    content.setTranslationY(0);
                    content.startAnimation(back);
                    pulled = 0;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
