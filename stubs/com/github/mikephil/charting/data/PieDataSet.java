// Stand-in for MPAndroidChart 3.0.3 (not served here), written from the app's calls: only the members it uses.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {

    private float mSliceSpace;
    private float mSelectionShift = 18f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** The gap between slices, in dp, kept within 0 .. 20. */
    public void setSliceSpace(float space) {
        mSliceSpace = Utils.convertDpToPixel(Math.max(0f, Math.min(20f, space)));
    }

    @Override
    public float getSliceSpace() {
        return mSliceSpace;
    }

    /** How far a highlighted slice stands out, in dp. */
    public void setSelectionShift(float shift) {
        mSelectionShift = Utils.convertDpToPixel(shift);
    }

    @Override
    public float getSelectionShift() {
        return mSelectionShift;
    }
}
