package com.syrenor.mactivepro.mcwear.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syrenor.mactivepro.ui.fragment.sleep.SelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A night's sleep as one band of runs: each run is {level, start, width}, level 1 deep, 2 light,
 * 3 awake, start and width as fractions of the whole night. Deep runs stand lowest, awake runs
 * highest. Touching a run selects it and tells the listener its index.
 */
public class SleepQualityView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<float[]> mData = new ArrayList<>();
    private final int[] mColors = {Color.parseColor("#6A4BFF"), Color.parseColor("#B38BFF"), Color.parseColor("#FFC266")};
    private float mWidthRatio;
    private int mTotal;
    private int mSelected = -1;
    private SelectedListener mListener;

    public SleepQualityView(Context context) {
        this(context, null);
    }

    public SleepQualityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataSource(List<float[]> data, int total) {
        mData.clear();
        mData.addAll(data);
        mTotal = total;
        mSelected = -1;
        invalidate();
    }

    /** Colours of deep, light and awake runs. */
    public void setLineColor(int deep, int light, int awake) {
        mColors[0] = deep;
        mColors[1] = light;
        mColors[2] = awake;
        invalidate();
    }

    /** Space kept free at each side, as a fraction of the width. */
    public void setWidthRatio(float ratio) {
        mWidthRatio = ratio;
        invalidate();
    }

    public void setSelectedListener(SelectedListener listener) {
        mListener = listener;
    }

    private float left() {
        return getWidth() * mWidthRatio;
    }

    private float span() {
        return getWidth() * (1 - 2 * mWidthRatio);
    }

    /** The index of the run under x, or -1. */
    public int indexAt(float x) {
        float pos = (x - left()) / span();
        for (int i = 0; i < mData.size(); i++) {
            float[] run = mData.get(i);
            if (pos >= run[1] && pos <= run[1] + run[2]) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTotal <= 0) {
            return;
        }
        float row = getHeight() / 3f;
        for (int i = 0; i < mData.size(); i++) {
            float[] run = mData.get(i);
            int level = Math.max(1, Math.min(3, (int) run[0]));
            mPaint.setColor(mColors[level - 1]);
            mPaint.setAlpha(mSelected < 0 || mSelected == i ? 255 : 120);
            float l = left() + run[1] * span();
            float top = getHeight() - level * row;
            canvas.drawRect(l, top, l + run[2] * span(), top + row, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return super.onTouchEvent(event);
        }
        int index = indexAt(event.getX());
        if (index >= 0 && index != mSelected) {
            mSelected = index;
            invalidate();
            if (mListener != null) {
                mListener.onSelected(index);
            }
        }
        return true;
    }
}
