/*
 * Reads the stored key_pregnant_time date and shifts it into a calendar the view can mark.
 * getSchemeCalendar builds a single marker entry for a given day.
 */
package com.syrenor.mactivepro.mvp.impl;

import com.haibin.calendarview.Calendar;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 月经缓存类
 */
public class MensesPresenterImpl {
    /**
     * The number of days added back after stepping 40 weeks earlier.
     */
    private static final int EARLY_MENSES_DAY = 84;

    public static Map<String, Calendar> getSchemeCalendarMap() {
        Map<String, Calendar> map = new HashMap<>();
        String loci_pregnant_time = SPUtils.getInstance().getString("key_pregnant_time");

        // The stored value must be hyphen-separated year, month and day. A missing part throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        String[] split = loci_pregnant_time.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);
        java.util.Calendar gc = java.util.Calendar.getInstance();
        gc.set(year, month, day);
        //回推40周
        gc.add(java.util.Calendar.DATE, -7 * 40);
        // The net shift is 84 - 280 = 196 days before the stored date.
        gc.add(java.util.Calendar.DATE, EARLY_MENSES_DAY);

        return map;
    }

    /**
     * Wraps one day as a calendar-view entry that shows text as its scheme label.
     */
    private static Calendar getSchemeCalendar(int year, int month, int day, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(text);
        return calendar;
    }
}
