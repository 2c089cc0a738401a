// Stand-in for the com.kaha.datepicker wheel pickers, written from the app's calls.
package com.kaha.datepicker.time;

import android.content.Context;
import android.util.AttributeSet;

import com.kaha.datepicker.WheelPicker;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of the hours 0 to 23; the listener gets the selected hour.
 */
public class HourPicker extends WheelPicker<Integer> {

    private OnHourSelectedListener onHourSelectedListener;

    public HourPicker(Context context) {
        this(context, null);
    }

    public HourPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HourPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        NumberFormat twoDigits = NumberFormat.getIntegerInstance();
        twoDigits.setMinimumIntegerDigits(2);
        setDataFormat(twoDigits);
        setItemMaximumWidthText("00");
        List<Integer> hours = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            hours.add(hour);
        }
        setDataList(hours);
        setOnWheelChangeListener((item, position) -> {
            if (onHourSelectedListener != null) {
                onHourSelectedListener.onHourSelected(item);
            }
        });
    }

    public void setSelectedHour(int hour) {
        setCurrentPosition(hour, false);
    }

    public void setOnHourSelectedListener(OnHourSelectedListener listener) {
        this.onHourSelectedListener = listener;
    }

    public interface OnHourSelectedListener {
        void onHourSelected(int hour);
    }
}
