package com.syrenor.mactivepro.libcommon.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

    /**
     * 默认显示格式是（"yyyy-MM-dd HH:mm:ss"）
     */
    public static final String DEF_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_YYYYMMdd = "yyyy-MM-dd";

    /***
     * 默认格式化时间
     * @return String    返回类型
     */
    public static String defaultFormatTime() {
        // Locale.setDefault changes the default for the whole process, not just this call. The
        // SimpleDateFormat built afterwards uses US digits and names.
        Locale.setDefault(Locale.US);
        return formatTime(DEF_PATTERN);
    }

    /***
     * 按传入格式格式化当前时间
     * @return String    返回类型
     */
    public static String formatTime(String pattern) {
        Locale.setDefault(Locale.US);
        return formatTime(new Date(), pattern);
    }

    /***
     * 传入时间，默认格式化时间
     * @return String    返回类型
     */
    public static String formatTime(Date time) {
        Locale.setDefault(Locale.US);
        SimpleDateFormat format = new SimpleDateFormat(DEF_PATTERN);
        return format.format(time);
    }

    /***
     * 传入时间与时间格式，格式化时间
     * @return String    返回类型
     */
    public static String formatTime(Date time, String pattern) {
        // This overload does not set the locale, so it formats with whatever default is current. A
        // new formatter per call means no formatter state is shared between threads.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(time);
    }

    /***
     * 毫秒数与时间格式，格式化时间
     * @return String    返回类型
     */
    public static String formatTime(long time, String pattern) {
        Locale.setDefault(Locale.US);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = new Date(time);
        return format.format(date);
    }

    /**
     * 字符串时间比较转换
     * @param timeStr       ("2019-04-28 00:00:00") input
     * @param patternInput  input pattern
     * @param patternOutput output pattern
     * @return output
     */
    public static String formatStrTime(String timeStr, String patternInput , String patternOutput){
        String outputString = "";
        // Null or empty input, and unparsable input, both give "" rather than null.
        if (!TextUtils.isEmpty(timeStr)){
            Date date = timeToDate(timeStr,patternInput);
            if (date != null){
                outputString = formatTime(date,patternOutput);
            }
        }
        return outputString;
    }

    /***
     * string time to date
     * @param time
     * @return  when Exception will return Null
     */
    public static Date timeToDate(String time, String pattern) {
        Locale.setDefault(Locale.US);
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        try {
            // Only ParseException is caught and turned into a null return. Any other exception
            // reaches the caller.
            date = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /***
     * string time to long
     * @param time
     * @return 默认时间戳（毫秒），时间转换失败，返回-1
     */
    public static long timeToLong(String time,String pattern) {
        Locale.setDefault(Locale.US);
        long value = -1;
        Date date = timeToDate(time,pattern);
        if (date != null) {
            value = date.getTime();
        }
        return value;
    }

    /***
     * date to int
     * @param time （如：2017-8-31 11:49:21）
     * @param pattern 格式
     * @return 当天的秒数，时间转换失败返回-1
     */
    public static int timeToInt(String time, String pattern) {
        Locale.setDefault(Locale.US);
        int value = -1;
        Date date = timeToDate(time,pattern);
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Seconds since midnight, from 0 to 86399. For example, 11:49:21 gives 11*3600 + 49*60
            // + 21 = 42561.
            value = calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND);
        }
        return value;
    }

    /***
     * 传入年 月 日 时 分 秒，格式化时间 检验数据准确性参考：{@link #timeToDate(String, String)}
     * @return String    返回类型
     */
    public static String formatTime(int year, int month, int day, int hour,
                                    int minite, int second, String pattern) {
        Locale.setDefault(Locale.US);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Calendar cal = Calendar.getInstance();
        // The month argument is 1-based and Calendar months are 0-based, so 1 means January.
        // Milliseconds keep the current time's value.
        cal.set(year, month - 1, day, hour, minite, second);
        return format.format(cal.getTime());
    }

    /***
     * 传入年 月 日 时 分，格式化时间 检验数据准确性参考：{@link #timeToDate(String, String)}
     * @return String    返回类型
     */
    public static String formatTime(int year, int month, int day, int hour,
                                    int minite, String pattern) {
        Locale.setDefault(Locale.US);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Calendar cal = Calendar.getInstance();
        // Seconds and milliseconds are left at the current time's values.
        cal.set(year, month - 1, day, hour, minite);
        return format.format(cal.getTime());
    }

    /***
     * 传入年 月 日，格式化时间 检验数据准确性参考：{@link #timeToDate(String, String)}
     * @return String    返回类型
     */
    public static String formatTime(int year, int month, int day, String pattern) {
        Locale.setDefault(Locale.US);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Calendar cal = Calendar.getInstance();
        // Hour, minute, second and milliseconds keep the current time of day.
        cal.set(year, month - 1, day);
        return format.format(cal.getTime());
    }

    /**
     * 格式化现在的时间，并返回默认格式的时间字符串
     * @return String    返回类型
     */
    public static String getNowTime() {
        return getNowTime(DEF_PATTERN);
    }

    /**
     * 按传入格式格式化现在的时间
     * @param pattern
     * @return String    返回类型
     */
    public static String getNowTime(String pattern) {
        Locale.setDefault(Locale.US);
        Calendar cal = Calendar.getInstance();
        return formatTime(cal.getTime(), pattern);
    }

    /***
     * 传入年 月 日，是否是当天零点，返回默认日期格式的字符串（yyyy-MM-dd HH:mm:ss）
     * @param year
     * @param month
     * @param day
     * @param startOrEnd true = start ,false = end
     * @return 传入时间零点或者当天的结束时间23:59:59。
     */
    public static String getDayTime(int year, int month, int day, boolean startOrEnd) {
        Date date;
        if (startOrEnd) {
            // This constructor sets hour, minute, second and milliseconds to zero.
            date = new GregorianCalendar(year, month - 1, day).getTime();// 精确到时分秒(默认为0)
        } else {
            date = new GregorianCalendar(year, month - 1, day, 23, 59, 59).getTime();
        }
        return formatTime(date);
    }

    /***
     * 传入年 月 ，是否月初零点，返回默认日期格式的字符串（yyyy-MM-dd HH:mm:ss）
     * @param year
     * @param month
     * @param isStartMonth true 初 ，fasle 末
     * @return 月初零点或者月末的结束时间23:59:59。
     */
    public static String getMonthTime(int year, int month, boolean isStartMonth) {
        if (isStartMonth) {
            return getDayTime(year, month, 1, true);
        } else {
            // The last day comes from the calendar, so February 2024 ends on the 29th.
            return getDayTime(year, month, getMaximum(year, month), false);
        }
    }

    /**
     * @param year
     * @param isStartYear true 初，false 末
     */
    public static String getYearTime(int year, boolean isStartYear) {
        if (isStartYear) {
            return getDayTime(year, 1, 1, true);
        } else {
            return getDayTime(year, 12, 31, false);
        }
    }

    /**
     * 返回年月的最大天数
     *
     * @param year
     * @param month
     */
    public static int getMaximum(int year, int month) {
        GregorianCalendar gc = new GregorianCalendar();
        // The day is set to 1 first. Otherwise today's day of month could roll the date forward,
        // e.g. the 31st with February becomes March.
        gc.set(year, month - 1, 1);
        return gc.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取 减去一定时间后的时间
     * @Title: getDateTime
     * @param beforeDay 负数向前退n天
     * @return Date    返回类型
     */
    public static Date getDateTime(int beforeDay) {
        Calendar cal = Calendar.getInstance();
        // A negative value goes back that many days. The time of day stays the current one.
        cal.add(Calendar.DAY_OF_MONTH, beforeDay);
        return cal.getTime();
    }

    /**
     * 返回时间戳
     */
    public static long getNewDate() {
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        return date.getTime();
    }

    /**
     * 返回当前时区的偏移，如 +08:00
     */
    public static String getLocale() {
        TimeZone tz = Calendar.getInstance().getTimeZone();
        int offset = tz.getRawOffset();
        // The standard (non-daylight) offset of the zone, split into sign, hours and minutes.
        String direction = offset < 0 ? "-" : "+";
        int hours = Math.abs(offset) / 3600000;
        int min = Math.abs(offset) / 60000 % 60;
        // Any sign character other than "+" is written as "-".
        return String.format("%s%02d:%02d", direction.equals("+") ? "+" : "-", hours, min);
    }
}
