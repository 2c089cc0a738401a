// Stand-in for the com.kaha.datepicker wheel pickers, written from the app's calls.
package com.kaha.datepicker.simple;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.kaha.datepicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of the whole numbers from min to max (the layout's android:min and android:max, else 0
 * and 250, until a range is set); the listener gets the selected number.
 */
public class SinglePicker extends WheelPicker<Integer> {

    private OnItemSelectedListener onItemSelectedListener;

    public SinglePicker(Context context) {
        this(context, null);
    }

    public SinglePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SinglePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setItemMaximumWidthText("000");
        // sorted by attribute id, as obtainStyledAttributes wants
        TypedArray range = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.max, android.R.attr.min});
        setNumberRange(range.getInt(1, 0), range.getInt(0, 250));
        range.recycle();
        setOnWheelChangeListener((item, position) -> {
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(item);
            }
        });
    }

    public void setNumberRange(int min, int max) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            numbers.add(i);
        }
        setDataList(numbers);
    }

    /** selects the number at this position of the range */
    public void setSelected(int position) {
        setCurrentPosition(position, false);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int data);
    }
}
