// Stand-in for MPAndroidChart 3.0.3 (not served here), written from the app's calls: only the members it uses.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import java.util.List;

/**
 * Holds a scatter set's point shape, square by default, and its size, 15 pixels unless set.
 */
public class ScatterDataSet extends LineScatterCandleRadarDataSet<Entry> implements IScatterDataSet {

    private float mShapeSize = 15f;
    private ScatterChart.ScatterShape mShape = ScatterChart.ScatterShape.SQUARE;

    public ScatterDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /** In pixels. */
    public void setScatterShapeSize(float size) {
        mShapeSize = size;
    }

    @Override
    public float getScatterShapeSize() {
        return mShapeSize;
    }

    public void setScatterShape(ScatterChart.ScatterShape shape) {
        mShape = shape;
    }

    @Override
    public ScatterChart.ScatterShape getScatterShape() {
        return mShape;
    }
}
