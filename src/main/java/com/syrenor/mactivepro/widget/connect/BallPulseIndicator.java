/*
 * Draws three coloured dots in a row and pulses each one between full and half size, with the
 * pulses staggered so they travel across the row. Each animator writes its dot's scale into
 * scaleFloats and calls postInvalidate, and draw reads those scales on the next frame.
 */
package com.syrenor.mactivepro.widget.connect;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;

import java.util.ArrayList;

/**
 * 三个圆点
 */

public class BallPulseIndicator extends Indicator {

    public static final float SCALE = 1.0f;

    private float[] scaleFloats = new float[]{SCALE, SCALE, SCALE};

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float circleSpacing = 4;
        // For example, a 200x200 area gives radius (200-80)/6 = 20 and x = 100-(40+40) = 20, so
        // the dot centres land at 20, 100 and 180, centred on 100.
        float radius = (Math.min(getWidth(), getHeight()) - circleSpacing * 20) / 6;
        float x = getWidth() / 2 - (radius * 2 + circleSpacing * 10);
        float y = getHeight() / 2;
        for (int i = 0; i < 3; i++) {
            if(i==1){
                paint.setColor(BaseApplication.getContext().getColor(R.color.mid_color));
            }else if(i==2){
                paint.setColor(BaseApplication.getContext().getColor(R.color.start_color));
            }else if(i == 0){
                paint.setColor(BaseApplication.getContext().getColor(R.color.end_color));
            }
            // Saving and restoring the canvas stops one dot's translate and scale from carrying
            // over to the next dot.
            canvas.save();
            canvas.translate(2 * radius * i + x + circleSpacing * 10 * i, y);
            canvas.scale(scaleFloats[i], scaleFloats[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        int[] delays = new int[]{0, 500, 1000};
        for (int i = 0; i < 3; i++) {
            final int index = i;
            // Each cycle shrinks the dot to half size and back over 1500 ms, and a repeat count of
            // -1 loops it forever. The 0, 500 and 1000 ms delays put the three dots a third of a
            // cycle apart.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.5f, 1);
            scaleAnim.setDuration(1500);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            addUpdateListener(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scaleFloats[index] = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            animators.add(scaleAnim);
        }
        return animators;
    }
}
