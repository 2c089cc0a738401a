package com.syrenor.mactivepro.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;

import com.kaha.datepicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker whose items run from today through 60 days ahead, each a date with its weekday from
 * TimeUtil, and which reports the chosen item string to a registered listener.
 */
public class YearMonthDayWeekPicker extends WheelPicker<String> {

    public YearMonthDayWeekPicker(Context context) {
        this(context, null);
    }

    public YearMonthDayWeekPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YearMonthDayWeekPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The list is built once here, so entries are relative to when the view was constructed.
        upData();
        setOnWheelChangeListener(new OnWheelChangeListener<String>() {
            @Override
            public void onWheelSelected(String item, int position) {
                // A listener must be registered before the wheel is moved; it receives the full
                // item text.
                mOnYearSelectedListener.onYearSelected(item);
            }
        });
    }

    private void upData() {
        List<String> data = new ArrayList<>();
        // i from 0 to 60 gives 61 items; getNearlyDate(-i) is i days after now, so item 0 is
        // today.
        for (int i = 0; i <= 60; i++) {
            data.add(TimeUtil.getNearlyDate(-i));
        }
        setDataList(data);
        setItemMaximumWidthText("0000-00-00 00");
    }

    private OnYearSelectedListener mOnYearSelectedListener;

    public void setYearSelectedListener(OnYearSelectedListener listener) {
        mOnYearSelectedListener = listener;
    }

    public interface OnYearSelectedListener {
        void onYearSelected(String year);
    }
}
