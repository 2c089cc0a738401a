package com.syrenor.mactivepro.mcwear.view.ruler;

import android.content.Context;
import android.util.AttributeSet;

import com.syrenor.mactivepro.widget.ruler.ScrollRulerLayout;

/**
 * A ruler to pick a whole number between a minimum and a maximum, with a number under every
 * {@code interval}-th mark; the shared kit's {@link ScrollRulerLayout} draws and drags it.
 */
public class RulerView extends ScrollRulerLayout {

    private int min = 0;
    private int max = 100;
    private int interval = 10;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMin(int min) {
        this.min = min;
        setScope(min, max, interval);
    }

    public void setMax(int max) {
        this.max = max;
        setScope(min, max, interval);
    }

    public void setInterval(int interval) {
        this.interval = interval;
        setScope(min, max, interval);
    }

    public void setNumber(int number) {
        setCurrentItem(String.valueOf(number));
    }

    /** the gap, in dp, between the long marks and their numbers: the ruler grows tall enough for it */
    public void setTextOffset(int offset) {
        // the long marks end at half the height and the 12dp numbers stand on 0.85 of it
        setMinimumHeight((int) ((offset + 12) * getResources().getDisplayMetrics().density / 0.35f));
    }

    public void setRuleListener(AllRulerCallback callback) {
        setScrollSelected(value -> {
            int number = Integer.parseInt(value);
            callback.onRulerSelected(number - min, number);
        });
    }
}
