// Stand-in for the com.kaha.datepicker wheel pickers, written from the app's calls.
package com.kaha.datepicker.time;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.kaha.datepicker.WheelPicker;

import java.text.FieldPosition;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.List;

/**
 * An hour wheel beside a minute wheel; the listener gets the time each time either settles.
 * With the English time picker the hours read 12 AM to 11 PM.
 */
public class HourAndMinutePicker extends LinearLayout {

    private final HourPicker hourPicker;
    private final WheelPicker<Integer> minutePicker;
    private OnTimeSelectedListener onTimeSelectedListener;

    public HourAndMinutePicker(Context context) {
        this(context, null);
    }

    public HourAndMinutePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HourAndMinutePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        hourPicker = new HourPicker(context);
        minutePicker = new WheelPicker<>(context);
        NumberFormat twoDigits = NumberFormat.getIntegerInstance();
        twoDigits.setMinimumIntegerDigits(2);
        minutePicker.setDataFormat(twoDigits);
        minutePicker.setItemMaximumWidthText("00");
        List<Integer> minutes = new ArrayList<>();
        for (int minute = 0; minute < 60; minute++) {
            minutes.add(minute);
        }
        minutePicker.setDataList(minutes);
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        addView(hourPicker, params);
        addView(minutePicker, new LayoutParams(params));
        hourPicker.setOnHourSelectedListener(hour -> report());
        minutePicker.setOnWheelChangeListener((minute, position) -> report());
    }

    private void report() {
        if (onTimeSelectedListener != null) {
            onTimeSelectedListener.onTimeSelected(hourPicker.getCurrentPosition(), minutePicker.getCurrentPosition());
        }
    }

    public void setTime(int hour, int minute) {
        hourPicker.setSelectedHour(hour);
        minutePicker.setCurrentPosition(minute, false);
    }

    /** true: hours as 12 AM .. 11 PM; false: 00 .. 23 */
    public void setEnTimePicker(boolean enTimePicker) {
        if (enTimePicker) {
            hourPicker.setItemMaximumWidthText("00 PM");
            hourPicker.setDataFormat(new Format() {
                @Override
                public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
                    int hour = (Integer) obj;
                    return toAppendTo.append(hour % 12 == 0 ? 12 : hour % 12).append(hour < 12 ? " AM" : " PM");
                }

                @Override
                public Object parseObject(String source, ParsePosition pos) {
                    return null;
                }
            });
        } else {
            NumberFormat twoDigits = NumberFormat.getIntegerInstance();
            twoDigits.setMinimumIntegerDigits(2);
            hourPicker.setItemMaximumWidthText("00");
            hourPicker.setDataFormat(twoDigits);
        }
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.onTimeSelectedListener = listener;
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(int hour, int minute);
    }
}
