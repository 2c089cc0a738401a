/*
 * Builds a calendar-view marking map of pregnancy phases from a due date stored in SPUtils as
 * "year-month-day" text, with the month counted from 1. Each public method first parses that
 * string into the shared year, month and day fields, and getEarlMap reads those fields, so the
 * parse must come first. getSchemeCalendarMap marks three phases counted back from the due date.
 * getEarlMap splits each phase into a partial start month, whole middle months and a partial end
 * month. setDatas then puts one scheme Calendar per day into the shared map, keyed by that
 * Calendar's toString(), so a later put replaces an earlier one with the same key.
 */
package com.syrenor.mactivepro.manager;

import com.haibin.calendarview.Calendar;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 日期计算类 （胎儿）
 */
public class FetalDateManage {

    private static FetalDateManage manage;

    public static FetalDateManage getInstance() {
        if (manage == null) {
            manage = new FetalDateManage();
        }
        return manage;
    }

    private int year;
    private int month;
    private int day;
    /**
     * One map is reused and cleared by every build, and callers receive this same instance, so a
     * later build changes a map they still hold.
     */
    private Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();

    /**
     * 读取预产期，返回清空后的日期表
     */
    public Map<String, com.haibin.calendarview.Calendar> getSchemeCalendarMap(int birthyear, int birthmonth) {
        // Reparses the due date into the year, month and day fields and returns the shared map
        // emptied, with no days marked.
        map.clear();
        String pregaTime = SPUtils.getInstance().getString("key_pregnant_time");
        // The stored text must hold three dash-separated integers: fewer parts throw
        // ArrayIndexOutOfBoundsException and non-numbers throw NumberFormatException.
        String[] months = pregaTime.split("-");
        year = Integer.parseInt(months[0]);
        month = Integer.parseInt(months[1]);
        day = Integer.parseInt(months[2]);
        return map;
    }


    /**
     * 获取日期表，当前最新一天是宝宝出生时间
     */
    public Map<String, com.haibin.calendarview.Calendar> getSchemeCalendarMap() {
        map.clear();
        String pregaTime = SPUtils.getInstance().getString("key_pregnant_time");
        String[] months = pregaTime.split("-");
        year = Integer.parseInt(months[0]);
        month = Integer.parseInt(months[1]);
        day = Integer.parseInt(months[2]);
        // Phases are built in order 0, 1, 2 and their ranges are contiguous. In day offsets from
        // the due date they are -280..-196, -195..-91 and -90..0, so no day falls in two phases.
        getEarlMap(0);
        getEarlMap(1);
        getEarlMap(2);
        // Put last so the due date's key, already marked by the late phase, is overwritten with
        // BABY_BIRTH_DATE.
        map.put(getSchemeCalendar(year, month, day, BABY_BIRTH_DATE).toString(), getSchemeCalendar(year, month, day, BABY_BIRTH_DATE));
        return map;
    }


    /**
     * @param typeduan 1 返回预产期，其它返回早期开始日期
     */
    public String getRangDate(int typeduan) {
        String pregaTime = SPUtils.getInstance().getString("key_pregnant_time");
        String[] months = pregaTime.split("-");
        year = Integer.parseInt(months[0]);
        month = Integer.parseInt(months[1]);
        day = Integer.parseInt(months[2]);
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(year, month - 1, day);   // the due date's month counts from 1
        // 280 days before the due date is the early-phase start, the same offset getEarlMap uses
        // for phase 0.
        calendar.add(java.util.Calendar.DATE, -280);
        int earlyStartYear = calendar.get(java.util.Calendar.YEAR);
        int earlyStartMonth = calendar.get(java.util.Calendar.MONTH) + 1;
        int earlyStartDay = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        if (typeduan == 1) {
            return pregaTime;
        }
        // Parts are joined without zero padding, so month 3 and day 5 come out as "3-5" after the
        // year.
        return earlyStartYear + "-" + earlyStartMonth + "-" + earlyStartDay;
    }


    /**
     * These scheme strings tag each marked day with its phase.
     */
    public static String EARLY_FETAL_DATE = "early_fetal_date";   //早期
    /**
     * 早期特殊 天数
     */
    public static  final int EARLY_MENSES_DAY = 84;

    public static String MEDIUM_FETAL_DATE = "medium_fetal_date"; //中期
    /**
     * 中期开始天数
     */
    public static  final int MEDIUM_MENSES_START = 85;

    /**
     * 中期结束天数
     */
    public static  final int MEDIUM_MENSES_END = 189;

    public static String END_FETAL_DATE = "end_fetal_date";   //晚期
    /**
     * 晚期结束
     */
    public static  final int END_MENSES_DAY = 190;

    public static String BABY_BIRTH_DATE = "baby_birth_date";   //宝宝出生时间

    /**
     * Marks one phase: 0 early, 1 middle, anything else late. Start is the due date minus 280, 195
     * or 90 days; end is that start plus 84, 104 or 90. So phase 0 ends at due-196, phase 1 at
     * due-91, and phase 2 on the due date itself.
     */
    private void getEarlMap(int duang) {
        String dang;
        if (duang == 0) {
            dang = EARLY_FETAL_DATE;
        } else if (duang == 1) {
            dang = MEDIUM_FETAL_DATE;
        } else {
            dang = END_FETAL_DATE;
        }
        // java.util.Calendar counts months from 0, so month - 1 is set here and the reads below
        // add 1 back.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(year, month - 1, day);   // the due date's month counts from 1
        if (duang == 0) {
            //早期开始
            calendar.add(java.util.Calendar.DATE, -280);
        } else if (duang == 1) {  //中期开始
            calendar.add(java.util.Calendar.DATE, -195);
        } else {  //晚期开始
            calendar.add(java.util.Calendar.DATE, -90);
        }
        int earlyStartYear = calendar.get(java.util.Calendar.YEAR);
        int earlyStartMonth = calendar.get(java.util.Calendar.MONTH) + 1;
        int earlyStartDay = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        if (duang == 0) {
            //早期结束
            calendar.add(java.util.Calendar.DATE, EARLY_MENSES_DAY);
        } else if (duang == 1) { //中期结束
            calendar.add(java.util.Calendar.DATE, 104);
        } else {  //晚期结束
            calendar.add(java.util.Calendar.DATE, 90);
        }
        int earlyEndYear = calendar.get(java.util.Calendar.YEAR);
        int earlyEndMonth = calendar.get(java.util.Calendar.MONTH) + 1;
        int earlyEndDay = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        // Within one year the loop marks only months strictly between the start and end months,
        // which are partial and handled below. Example: start month 2 and end month 5 fully mark
        // months 3 and 4.
        if (earlyStartYear == earlyEndYear) {
            for (int i = earlyStartMonth; i < earlyEndMonth; i++) {
                if (i - earlyStartMonth != 0 && earlyEndMonth - i != 0) {
                    setDatas(earlyEndYear, i, -1, -1, dang);
                }
            }
            //开始月份和结束月份单独处理
            setDatas(earlyStartYear, earlyStartMonth, -1, earlyStartDay, dang);
            setDatas(earlyEndYear, earlyEndMonth, earlyEndDay, -1, dang);
        } else {
            // When the range crosses a year, the loops mark months after the start month through
            // 12, then months 1 up to before the end month. Example: start 11 and end 2 fully mark
            // 12 and 1.
            for (int i = earlyStartMonth + 1; i <= 12; i++) {
                setDatas(earlyStartYear, i, -1, -1, dang);
            }
            for (int i = 1; i < earlyEndMonth; i++) {
                setDatas(earlyEndYear, i, -1, -1, dang);
            }
            //开始月份和结束月份单独处理
            setDatas(earlyStartYear, earlyStartMonth, -1, earlyStartDay, dang);
            // The end month is marked from day 1 to endDay; the start month, in the call above, is
            // marked from startDay onward.
            setDatas(earlyEndYear, earlyEndMonth, earlyEndDay, -1, dang);
        }
    }


    /**
     * @param year
     * @param month
     * @param endDay   不为 -1 时只处理该日及之前的日期
     * @param startDay 不为 -1 时只处理该日及之后的日期
     */
    private void setDatas(int year, int month, int endDay, int startDay, String dang) {
        // Days 1-28 exist in every month; days 29-31 are added below according to month length.
        // With neither bound set every day is marked, with only startDay set days from startDay
        // on, and with only endDay set days up to endDay. With both set, nothing is marked.
        for (int i = 1; i <= 28; i++) {
            if (startDay != -1 && endDay != -1) {

            } else if (startDay == -1 && endDay == -1) {
                map.put(getSchemeCalendar(year, month, i, dang).toString(), getSchemeCalendar(year, month, i, dang));
            } else if (startDay != -1 && endDay == -1) {
                if (i >= startDay) {
                    map.put(getSchemeCalendar(year, month, i, dang).toString(), getSchemeCalendar(year, month, i, dang));
                }
            } else if (startDay == -1 && i <= endDay) {
                map.put(getSchemeCalendar(year, month, i, dang).toString(), getSchemeCalendar(year, month, i, dang));
            }
        }

        // The 31-day months 1, 3, 5, 7, 8, 10 and 12 also get days 29-31.
        if (month == 1 || month == 3 || month == 5 || month == 10 || month == 12 || month == 7 || month == 8) {
            for (int i = 29; i <= 31; i++) {
                if (startDay != -1 && endDay != -1) {

                } else if (startDay == -1 && endDay == -1) {
                    map.put(getSchemeCalendar(year, month, i, dang).toString(), getSchemeCalendar(year, month, i, dang));
                } else if (startDay != -1 && endDay == -1) {
                    if (i >= startDay) {
                        map.put(getSchemeCalendar(year, month, i, dang).toString(), getSchemeCalendar(year, month, i, dang));
                    }
                } else if (startDay == -1 && i <= endDay) {
                    map.put(getSchemeCalendar(year, month, i, dang).toString(), getSchemeCalendar(year, month, i, dang));
                }
            }
        } else if (month == 2) {
            //闰年
            if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                if (startDay != -1 && endDay != -1) {

                } else if (startDay == -1 && endDay == -1) {
                    map.put(getSchemeCalendar(year, month, 29, dang).toString(), getSchemeCalendar(year, month, 29, dang));
                } else if (startDay != -1 && endDay == -1) {
                    if (29 >= startDay) {
                        map.put(getSchemeCalendar(year, month, 29, dang).toString(), getSchemeCalendar(year, month, 29, dang));
                    }
                } else if (startDay == -1 && 29 <= endDay) {
                    map.put(getSchemeCalendar(year, month, 29, dang).toString(), getSchemeCalendar(year, month, 29, dang));
                }
            }
        } else {
            // The remaining 30-day months get days 29 and 30.
            for (int i = 29; i <= 30; i++) {
                if (startDay != -1 && endDay != -1) {

                } else if (startDay == -1 && endDay == -1) {
                    map.put(getSchemeCalendar(year, month, i, dang).toString(), getSchemeCalendar(year, month, i, dang));
                } else if (startDay != -1 && endDay == -1) {
                    if (i >= startDay) {
                        map.put(getSchemeCalendar(year, month, i, dang).toString(), getSchemeCalendar(year, month, i, dang));
                    }
                } else if (startDay == -1 && i <= endDay) {
                    map.put(getSchemeCalendar(year, month, i, dang).toString(), getSchemeCalendar(year, month, i, dang));
                }
            }
        }
    }

    /**
     * Builds a new view Calendar with the month counted from 1 and the phase tag as its scheme.
     * Its toString() serves as the map key.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, String dang) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(dang);
        return calendar;
    }
}
