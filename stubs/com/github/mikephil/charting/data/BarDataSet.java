// Stand-in for MPAndroidChart 3.0.3 (not served here), written from the app's calls: only the members it uses.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private int mBarShadowColor = Color.rgb(215, 215, 215);
    private int mHighLightAlpha = 120;
    private String[] mStackLabels = {"Stack"};

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
        setHighLightColor(Color.BLACK);
    }

    /** A stacked bar reaches down to the sum of its negative parts and up to that of its positive ones. */
    @Override
    protected float entryLow(BarEntry e) {
        if (!e.isStacked()) {
            return e.getY();
        }
        float low = 0f;
        for (float v : e.getYVals()) {
            low += Math.min(v, 0f);
        }
        return low;
    }

    @Override
    protected float entryHigh(BarEntry e) {
        if (!e.isStacked()) {
            return e.getY();
        }
        float high = 0f;
        for (float v : e.getYVals()) {
            high += Math.max(v, 0f);
        }
        return high;
    }

    @Override
    public boolean isStacked() {
        return getStackSize() > 1;
    }

    /** The most values any entry stacks. */
    @Override
    public int getStackSize() {
        int size = 1;
        for (BarEntry e : mValues) {
            if (e.getYVals() != null) {
                size = Math.max(size, e.getYVals().length);
            }
        }
        return size;
    }

    public void setStackLabels(String[] labels) {
        mStackLabels = labels;
    }

    @Override
    public String[] getStackLabels() {
        return mStackLabels;
    }

    public void setBarShadowColor(int color) {
        mBarShadowColor = color;
    }

    @Override
    public int getBarShadowColor() {
        return mBarShadowColor;
    }

    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }

    @Override
    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }
}
