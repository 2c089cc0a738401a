// Stand-in for CalendarView 3.x (com.haibin.calendarview), written from the app's calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A month grid (weeks from Sunday) with marked days, a selectable range and a selected day.
 * Tapping a day selects it (or reports it out of range); paging and scrolling to a day change the
 * month shown and select a day in it.
 */
public class CalendarView extends View {

    private static final String TAG = "CalendarView";

    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private int minKey = 0;
    private int maxKey = Integer.MAX_VALUE;
    private Map<String, Calendar> schemes = new HashMap<>();
    private MonthView monthView = new MonthView();
    private OnCalendarSelectListener onCalendarSelectListener;
    private OnMonthChangeListener onMonthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shownYear = getCurYear();
        shownMonth = getCurMonth();
        selected = day(shownYear, shownMonth, getCurDay());
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.onCalendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.onMonthChangeListener = listener;
    }

    /** the days that can be selected, both ends included (months 1-12) */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minKey = key(minYear, minMonth, minDay);
        maxKey = key(maxYear, maxMonth, maxDay);
        invalidate();
    }

    /** the marked days, keyed by Calendar.toString(); replaces the marks before */
    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        this.schemes = schemeDate == null ? new HashMap<>() : new HashMap<>(schemeDate);
        invalidate();
    }

    /** draws the month with this MonthView subclass */
    public void setMonthView(Class<?> monthViewClass) {
        try {
            // This stub needs a no-argument constructor, whereas the library's month views are
            // Android views built with a Context.
            monthView = (MonthView) monthViewClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.e(TAG, "cannot use " + monthViewClass, e);
        }
        invalidate();
    }

    public void scrollToCurrent() {
        scrollToCalendar(getCurYear(), getCurMonth(), getCurDay());
    }

    public void scrollToCalendar(int year, int month, int day) {
        show(year, month);
        select(day(year, month, day), false);
    }

    /**
     * This stub ignores smoothScroll and changes the month at once, whereas the library animates
     * its month pager when the flag is true.
     */
    public void scrollToNext(boolean smoothScroll) {
        page(1);
    }

    public void scrollToPre(boolean smoothScroll) {
        page(-1);
    }

    private void page(int months) {
        int index = shownYear * 12 + shownMonth - 1 + months;
        int year = index / 12;
        int month = index % 12 + 1;
        int lastDay = daysIn(year, month);
        if (key(year, month, lastDay) < minKey || key(year, month, 1) > maxKey) {
            return;
        }
        show(year, month);
        Calendar first = day(year, month, 1);
        if (!inRange(first)) {
            first = day(year, month, minKey % 100);
        }
        select(first, false);
    }

    private void show(int year, int month) {
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        invalidate();
        if (changed && onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(year, month);
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        if (!inRange(calendar)) {
            if (onCalendarSelectListener != null) {
                onCalendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        selected = calendar;
        invalidate();
        if (onCalendarSelectListener != null) {
            onCalendarSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    /** the day with its scheme, empty when it is not marked */
    private Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        Calendar marked = schemes.get(calendar.toString());
        calendar.setScheme(marked != null && marked.getScheme() != null ? marked.getScheme() : "");
        return calendar;
    }

    private boolean inRange(Calendar calendar) {
        int key = key(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        return key >= minKey && key <= maxKey;
    }

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    private static int daysIn(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** blank cells before the 1st in its week row (weeks start on Sunday) */
    private int leadingBlanks() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width == 0) {
            width = (int) (320 * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(width, resolveSize(width * 6 / 7, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        float rowHeight = getHeight() / 6f;
        float radius = Math.min(cell, rowHeight) * 0.4f;
        monthView.paint.setTextSize(radius * 0.9f);
        int blanks = leadingBlanks();
        for (int d = 1; d <= daysIn(shownYear, shownMonth); d++) {
            int index = blanks + d - 1;
            float cx = (index % 7 + .5f) * cell;
            float cy = (index / 7 + .5f) * rowHeight;
            Calendar calendar = day(shownYear, shownMonth, d);
            boolean hasScheme = !calendar.getScheme().isEmpty();
            if (hasScheme) {
                monthView.onDrawScheme(canvas, calendar, cx, cy, radius);
            }
            if (calendar.equals(selected)) {
                monthView.onDrawSelected(canvas, calendar, cx, cy, radius);
            }
            float baseline = cy - (monthView.paint.ascent() + monthView.paint.descent()) / 2;
            monthView.onDrawText(canvas, calendar, cx, baseline, hasScheme, inRange(calendar));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int column = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) (event.getY() / (getHeight() / 6f));
            int d = row * 7 + column - leadingBlanks() + 1;
            if (d >= 1 && d <= daysIn(shownYear, shownMonth)) {
                performClick();
                select(day(shownYear, shownMonth, d), true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
