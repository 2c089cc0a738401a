/*
 * Declares callbacks for a title resource id, a calendar range, string-keyed maps of calendarview
 * Calendar marks, a selected date, text and colour values, a pregnant view, and month changes.
 */
package com.syrenor.mactivepro.mvp.view;

import com.haibin.calendarview.Calendar;

import java.util.Map;

public interface IMensesView {

    void setCommonTopTitle(int resourceId);

    /**
     * The range arrives as six ints in a fixed order: start year, month and day, then end year,
     * month and day.
     */
    void setCalendarRange(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay);

    void setPriodSchemData(Map<String, Calendar> map2);

    void setFetalSchemDate(Map<String, Calendar> map);

    void setSelectedDate(int year, int month, int day);

    void setTitleDes(String titleString);

    void setBottomTitle(String titleString);

    void setBottomContentDes(String desString);

    void setBottomCircleColor(int colorValue);

    void displayPregnantView();

    /*设置经期数据*/
    void setData();

    void MensesMonthChange(int year, int month);
}
