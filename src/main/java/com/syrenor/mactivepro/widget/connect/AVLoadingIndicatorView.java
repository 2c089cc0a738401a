/*
 * A View that hosts a BallPulseIndicator drawable. It sizes the drawable to the padded area, draws
 * it on each frame and runs its animators only while the view is actually shown. The view
 * registers itself as the drawable's callback and matches it in verifyDrawable, which lets the
 * drawable's invalidateSelf redraw this view.
 */
package com.syrenor.mactivepro.widget.connect;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/** the connecting animation: the three pulsing dots, running while the view is shown */
public class AVLoadingIndicatorView extends View {

    private final Indicator indicator = new BallPulseIndicator();

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator.setCallback(this);
    }

    @Override
    protected boolean verifyDrawable(android.graphics.drawable.Drawable who) {
        // Without this match, View would ignore invalidation requests coming from the indicator.
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds cover the area inside the padding; a width of 100 with padding 10 on each side
        // gives bounds 10 to 90.
        indicator.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        indicator.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also checks the ancestors, so hiding a parent stops the animation too.
        if (isShown()) {
            indicator.start();
        } else {
            indicator.stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the animators so they do not keep running after the view leaves its window.
        indicator.stop();
        super.onDetachedFromWindow();
    }
}
