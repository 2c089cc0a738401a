// Stand-in for the com.kaha.datepicker wheel pickers, written from the app's calls.
package com.kaha.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.kaha.datepicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month and day wheels kept within the minimum and maximum dates (by default 100 years
 * back to 100 years ahead); the listener gets the date (month 1-12) each time a wheel settles.
 */
public class DatePicker extends LinearLayout {

    private final WheelPicker<Integer> yearPicker;
    private final WheelPicker<Integer> monthPicker;
    private final WheelPicker<Integer> dayPicker;
    private final Calendar min = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();
    private int year;
    private int month;
    private int day;
    private boolean updating;
    private OnDateSelectedListener onDateSelectedListener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        yearPicker = wheel("0000");
        monthPicker = wheel("00");
        dayPicker = wheel("00");
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
        min.add(Calendar.YEAR, -100);
        max.add(Calendar.YEAR, 100);
        yearPicker.setOnWheelChangeListener((item, position) -> select(item, month, day, true));
        monthPicker.setOnWheelChangeListener((item, position) -> select(year, item, day, true));
        dayPicker.setOnWheelChangeListener((item, position) -> select(year, month, item, true));
        select(year, month, day, false);
    }

    private WheelPicker<Integer> wheel(String widest) {
        WheelPicker<Integer> wheel = new WheelPicker<>(getContext());
        wheel.setItemMaximumWidthText(widest);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void setMinDate(long minDate) {
        min.setTimeInMillis(minDate);
        select(year, month, day, false);
    }

    public void setMaxDate(long maxDate) {
        max.setTimeInMillis(maxDate);
        select(year, month, day, false);
    }

    /** month 1-12 */
    public void setDate(int year, int month, int day) {
        select(year, month, day, true);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    /** keeps the date within min and max, fills the wheels for it and reports it */
    private void select(int newYear, int newMonth, int newDay, boolean report) {
        if (updating) {
            return;
        }
        updating = true;
        int minYear = min.get(Calendar.YEAR);
        int maxYear = max.get(Calendar.YEAR);
        year = clamp(newYear, minYear, maxYear);
        int firstMonth = year == minYear ? min.get(Calendar.MONTH) + 1 : 1;
        int lastMonth = year == maxYear ? max.get(Calendar.MONTH) + 1 : 12;
        month = clamp(newMonth, firstMonth, lastMonth);
        Calendar monthStart = Calendar.getInstance();
        monthStart.clear();
        monthStart.set(year, month - 1, 1);
        int firstDay = year == minYear && month == firstMonth ? min.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = year == maxYear && month == lastMonth
                ? max.get(Calendar.DAY_OF_MONTH) : monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = clamp(newDay, firstDay, lastDay);
        fill(yearPicker, minYear, maxYear, year);
        fill(monthPicker, firstMonth, lastMonth, month);
        fill(dayPicker, firstDay, lastDay, day);
        updating = false;
        if (report && onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(year, month, day);
        }
    }

    private static int clamp(int value, int low, int high) {
        return Math.max(low, Math.min(high, value));
    }

    private static void fill(WheelPicker<Integer> wheel, int from, int to, int selected) {
        List<Integer> values = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            values.add(i);
        }
        wheel.setDataList(values);
        wheel.setCurrentPosition(selected - from, false);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }
}
