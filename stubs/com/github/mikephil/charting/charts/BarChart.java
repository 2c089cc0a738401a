// Stand-in for MPAndroidChart 3.0.3 (not served here), written from the app's calls: only the members it uses.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {

    private boolean mHighlightFullBarEnabled;
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow;
    private boolean mFitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
        mXAxis.setSpaceMin(0.5f);
        mXAxis.setSpaceMax(0.5f);
    }

    /** With fit bars the x range reaches half a bar beyond the first and last bar, else the axis' space does. */
    @Override
    protected void calcMinMax() {
        boolean empty = mData.getEntryCount() == 0;
        float xMin = empty ? 0f : mData.getXMin(), xMax = empty ? 0f : mData.getXMax();
        if (mFitBars) {
            mXAxis.calculate(xMin - mData.getBarWidth() / 2f, xMax + mData.getBarWidth() / 2f);
        } else {
            mXAxis.calculate(xMin, xMax);
        }
        calcYMinMax(empty);
    }

    /** On a stacked bar, the touched part is highlighted. */
    @Override
    protected Highlight highlightFor(Entry e, int dataSetIndex, float touchY) {
        float[] vals = e instanceof BarEntry ? ((BarEntry) e).getYVals() : null;
        if (vals == null) {
            return new Highlight(e.getX(), e.getY(), dataSetIndex);
        }
        float y = (float) getTransformer(mData.getDataSetByIndex(dataSetIndex).getAxisDependency())
                .getValuesByTouchPoint(0f, touchY).y;
        int stack = vals.length - 1;
        float sum = 0f;
        // Each part is found by adding every stack value upward from zero, negatives included, so
        // a touch lands in the first part whose running sum reaches the touched y. MPAndroidChart
        // instead keeps negative parts in their own ranges below zero and positive parts above it.
        for (int k = 0; k < vals.length; k++) {
            sum += vals[k];
            if (y <= sum) {
                stack = k;
                break;
            }
        }
        return new Highlight(e.getX(), dataSetIndex, stack);
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    @Override
    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    @Override
    public boolean isHighlightFullBarEnabled() {
        return mHighlightFullBarEnabled;
    }

    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }
}
