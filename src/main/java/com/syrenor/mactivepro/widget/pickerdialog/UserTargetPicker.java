/*
 * Wheel view of values from 1000 to 50000 in steps of 1000. It forwards the selected position, not
 * the value, to a single OnTargetSelectedListener. Selecting and reporting both work by index, so
 * callers convert with value = (position + 1) * 1000.
 */
package com.syrenor.mactivepro.widget.pickerdialog;

import android.content.Context;
import android.util.AttributeSet;

import com.kaha.datepicker.WheelPicker;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class UserTargetPicker extends WheelPicker<Integer> {
    private OnTargetSelectedListener mOnWeightSelectedListener;

    public UserTargetPicker(Context context) {
        this(context, null);
    }

    public UserTargetPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserTargetPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setItemMaximumWidthText("1000");

        // Default-locale number format with at least two integer digits, passed to the wheel as
        // its item format.
        final NumberFormat numberFormatter = NumberFormat.getNumberInstance();
        numberFormatter.setMinimumIntegerDigits(2);
        setDataFormat(numberFormatter);

        updateTarget();

        // Runs on every wheel change and does nothing while no listener is set. The item value is
        // dropped and only the position is passed on.
        setOnWheelChangeListener((item, position) -> {
            if (mOnWeightSelectedListener != null) {
                mOnWeightSelectedListener.onWeightSelected(position);
            }
        });

        setHalfVisibleItemCount(4);
        setZoomInSelectedItem(false);
    }

    private void updateTarget() {
        List<Integer> targetList = new ArrayList<>();
        // Fills 50 entries: index 0 is 1000, index 9 is 10000 and index 49 is 50000.
        for (int i = 0; i < 50; i++) {
            targetList.add((i+1) * 1000);
        }
        setDataList(targetList);
    }


    public void setSelectedTarget(int target) {
        setSelectedTarget(target, true);
    }

    /**
     * target is a list position, not a step count; to show 10000, pass 9.
     */
    public void setSelectedTarget(int target, boolean smoothScroll) {
        setCurrentPosition(target,smoothScroll);
    }

    public void setOnTargetSelectedListener(OnTargetSelectedListener listener) {
        mOnWeightSelectedListener = listener;
    }

    /**
     * Callback that receives the selected index.
     */
    public interface OnTargetSelectedListener {
        void onWeightSelected(int position);
    }



}
