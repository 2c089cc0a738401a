/*
 * Static helpers that turn Dates, epoch timestamps (some in milliseconds, some in seconds) and
 * counts of minutes or seconds into text in fixed patterns, and parse such text back. They also do
 * calendar arithmetic (previous day, month or year, day offsets, week and month bounds) and build
 * label lists for pickers. The only shared state is the DEFAULT_TIME formatter. Several methods
 * call Locale.setDefault, with US in many and CHINA in the year, week and month-bound ones, which
 * changes the process-wide default, so the last call decides the locale of default-locale
 * formatters created later. Parse failures are handled method by method: the current time, 0,
 * null, an empty string or an empty list comes back, while getTempTime passes the exception on.
 */
package com.syrenor.mactivepro.libcommon.utils;

import com.syrenor.mactivepro.libcommon.entity.DatePickerInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类
 */

public class DateUtil {
    /**
     * Used only by currentTime. A SimpleDateFormat takes the default locale and time zone when it
     * is constructed, so this instance keeps those of class loading and ignores the
     * Locale.setDefault calls other methods make later.
     */
    public static final SimpleDateFormat DEFAULT_TIME =new SimpleDateFormat("HH:mm");


    /**
     * @return String 类型的返回值  date转String类型
     */
    public static String date2String(Date date) {
        // Locale.setDefault changes the default for the whole process, not just this formatter;
        // default-locale formatters created afterwards anywhere in the app use US until another
        // call changes it.
        Locale.setDefault(Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * @return String 类型的返回值  date转xx-xx-xxxx格式string类型
     */
    public static String date2MMDDYYYY(Date date) {
        Locale.setDefault(Locale.US);
        // The pattern puts the day first, then the month and the four-digit year, separated by
        // hyphens.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        return sdf.format(date);
    }

    /**
     * @return 时间戳long 转 指定格式  String类型的返回值
     */
    public static String long2String(long x, String format) {
        Locale.setDefault(Locale.US);
        // x is milliseconds since the epoch; format may be any SimpleDateFormat pattern, and an
        // invalid pattern makes the constructor throw IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(x));
    }

    /**
     * @return yyyy-MM-dd HH:mm:ss 字符串转毫秒时间戳，解析失败返回当前时间
     */
    public static long String2long(String x) {
        Locale.setDefault(Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The current time is preset as the fallback and stays in place when parse throws, so a
        // failed parse yields a value near now. This overload returns milliseconds, while the
        // two-argument one returns seconds.
        long time = System.currentTimeMillis();
        try {
            time = sdf.parse(x).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * @return yyyy-MM-dd 字符串转毫秒时间戳，解析失败返回当前时间
     */
    public static long String2YYLong(String x) {
        Locale.setDefault(Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // On success the value is local midnight at the start of the parsed day in milliseconds;
        // on failure it is the current instant.
        long time = System.currentTimeMillis();
        try {
            time = sdf.parse(x).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * @return 按指定格式把字符串转为秒级时间戳，解析失败返回当前时间
     */
    public static long String2long(String x, String format) {
        Locale.setDefault(Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long time = System.currentTimeMillis();
        try {
            time = sdf.parse(x).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The division turns milliseconds into seconds and also applies to the fallback, so a
        // failed parse returns the current time in seconds; 12,345 ms gives 12.
        return time / 1000;
    }

    /**
     * 获取当前天0点的时间参数
     *
     * @return 秒级时间戳
     */
    public static int getCurDayStartTime() {

        // Calendar.getInstance uses the default zone, so the cleared fields give local midnight;
        // the date fields are left untouched.
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long begin = calendar.getTimeInMillis();

        // Milliseconds are divided down to seconds before the narrowing cast to int.
        return (int) (begin / 1000);
    }

    /**
     * Yesterday in yyyy-MM-dd, computed from the current instant in the default zone.
     */
    public static String getYestoday() {
        Locale.setDefault(Locale.US);
        Calendar calendar = Calendar.getInstance();
        // The calendar steps back one whole day, so the first of a month gives the previous
        // month's last day.
        calendar.add(Calendar.DATE, -1);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * The input must be in yyyy-MM-dd form. The output is MM/dd of the previous day, zero-padded.
     */
    public static String getYestoday(String currenData) {
        // Input with fewer than three hyphen parts throws ArrayIndexOutOfBoundsException, and
        // non-numeric parts throw NumberFormatException.
        String[] split = currenData.split("-");
        int day = Integer.parseInt(split[2]);
        day -= 1;
        Calendar calendar = Calendar.getInstance();
        // clear resets the time of day and all other fields, so only the year, month and day set
        // next decide the result; the month is stored zero-based, hence the minus one.
        calendar.clear();
        // day may be 0 here; the lenient calendar reads day 0 as the last day of the month before,
        // so an input on the 1st of month 03 prints 02/28, or 02/29 in a leap year.
        calendar.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, day);
        return new SimpleDateFormat("MM/dd", Locale.US).format(calendar.getTime());
    }

    /**
     * 获得当前时间
     *
     * @return HH:mm
     */
    public static String currentTime() {
        Date currentTime = new Date();
        // Goes through the shared DEFAULT_TIME, so the locale is the one present when the class
        // loaded.
        String dateString = DEFAULT_TIME.format(currentTime);
        return dateString;
    }

    /**
     * @return today, yyyy-MM-dd (the date part of the schedule picker's items)
     */
    public static String getYearDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * @return 获取当前时间  format类型的字符串
     */
    public static String getTime(int type) {
        Locale.setDefault(Locale.US);
        String format = "";
        // Type 0 selects the date pattern; any other value, including negatives, selects the
        // 24-hour clock.
        if (type == 0) {
            format = "yyyy-MM-dd";
        } else {
            format = "HH:mm";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * @return 获取当前时间  format类型
     */
    public static int getMaxTime(int type) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        // The current time as HH:mm split on the colon, so split[0] is the two-digit hour and
        // split[1] the minute.
        String[] split = sdf.format(new Date(System.currentTimeMillis())).split(":");
        // Returns one more than the current field: at 14:37, type 0 gives 15 and any other type
        // gives 38; at 23:59 the results are 24 and 60.
        if (type == 0) {
            return Integer.parseInt(split[0]) + 1;
        } else {
            return Integer.parseInt(split[1]) + 1;
        }
    }

    /**
     * 把Date转成String， 如2018-08-11
     *
     * @param date
     * @return
     */
    public static String parseString(Date date) {
        Locale.setDefault(Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * 将Time String时间转化成YYYY-MM-DD格式或HH:mm
     */
    public static String getTempTime(String time, int type) throws ParseException {
        Locale.setDefault(Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Unlike most parsers in this class, a ParseException is not caught and reaches the
        // caller; the input must carry both a date and an hour:minute time.
        Date date = sdf.parse(time);
        String format = "";

        // Type 0 keeps only the date part; any other value keeps the hour and minute.
        if (type == 0) {
            format = "yyyy-MM-dd";
        } else {
            format = "HH:mm";
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    /**
     * 比较两个时间  对上一个时间，之前的时间返回
     */
    public static Boolean compareDate(String resultTime, String currentTime) {
        Locale.setDefault(Locale.US);
        // Both strings are parsed with this one pattern, so they must share its shape.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

        Date result = null;
        Date current = null;
        try {
            result = sdf.parse(resultTime);
            current = sdf.parse(currentTime);

            // True only when resultTime is strictly earlier; equal instants give false. A parse
            // failure of either string also gives false, the same answer as a later or equal time.
            if (result.getTime() - current.getTime() < 0) {
                return true;
            } else {
                return false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

    }

    //两个日期之间相差几天
    public static int getApartBetweenTwoDays(String firstDay, String secondDay) {
        // Both days become seconds at local midnight through getStampOfDayBegin; an unparsable
        // string there counts as 0, the epoch.
        long firstDayStart = getStampOfDayBegin(firstDay);
        long secondDayStart = getStampOfDayBegin(secondDay);

        // The absolute value makes the order of the two arguments irrelevant.
        long distance = Math.abs(firstDayStart - secondDayStart);
        // Seconds divided by 86,400 and truncated: midnights three days apart give 259,200 /
        // 86,400 = 3.
        return (int) (distance / (3600 * 24));
    }

    //获得这一天开始的stamp
    public static long getStampOfDayBegin(String day) {
        long timeStamp = 0L;
        try {
            // Uses the current default locale, which may have been changed by an earlier
            // Locale.setDefault call in this class.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = sdf.parse(day);
            timeStamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Milliseconds divided down to seconds; the 0 fallback stays 0.
        return timeStamp / 1000;
    }

    /*
     * 得到当前日期时间
     */
    public static String getTodayDateTime() {
        String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        return dateTime;
    }

    /**
     * Today's month and day as two-digit MM/dd in the default locale.
     */
    public static String getMMDDTime() {
        return new SimpleDateFormat("MM/dd", Locale.getDefault()).format(new Date());
    }

    public static String getFileName() {
        Locale.setDefault(Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        // A fixed prefix, the current time with every field down to seconds joined by hyphens, and
        // the .xlsx extension; two calls within the same second produce the same name.
        return "UKeeper-" + sdf.format(new Date(System.currentTimeMillis())) + ".xlsx";
    }

    /*
     * 将分钟数转换为 xhymin 格式
     */
    public static String formateTime(int time) {
        String timeInfo = "";
        // Minutes split into whole hours and leftover minutes with no zero padding: 125 gives
        // 2h5min, 45 gives 0h45min. Negative input follows Java's signed division, so -90 gives
        // -1h-30min.
        int h = time / 60;
        int m = time % 60;
        timeInfo += h + "h" + m + "min";
        return timeInfo;
    }

    /**
     * 把表带采集的时间戳转化为字符型
     *
     * @param time 毫秒时间戳
     * @return
     */
    public static String longToString(long time) {
        String date;
        TimeZone time_zone = TimeZone.getDefault();
        int offset = time_zone.getOffset(GregorianCalendar
                .getInstance(time_zone).getTimeInMillis());
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // time is milliseconds since the epoch, printed in the default zone to the second.
        Date da = new Date(time);
        date = sd.format(da);
        return date;
    }

    /**
     * 把表带采集的时间戳转化为字符型
     *
     * @param time 秒级时间戳
     * @return 16:36
     */
    public static String longToHHMMString(long time) {
        String date;
        TimeZone time_zone = TimeZone.getDefault();
        int offset = time_zone.getOffset(GregorianCalendar
                .getInstance(time_zone).getTimeInMillis());
        SimpleDateFormat sd = new SimpleDateFormat("HH:mm");
        // time is seconds, scaled by 1000 for Date; only the hour and minute in the default zone
        // are printed, so the day is not shown.
        Date da = new Date(time * 1000);
        date = sd.format(da);
        return date;
    }

    /**
     * @param beforeNum  与今天相差的天数
     * @param formatType "yyyy-MM-dd"
     * @return
     */
    public static String getBeforeDate(int beforeNum, String formatType) {
        Calendar cal = Calendar.getInstance();
        // beforeNum is added as given: a negative value moves to earlier days and a positive one
        // to later days, with month and year rollover done by the calendar.
        cal.add(Calendar.DATE, beforeNum);
        SimpleDateFormat dft = new SimpleDateFormat(formatType);
        return dft.format(cal.getTime());
    }


    /**
     * @return 获取上个月的时间
     */
    public static String getLastMonth() {
        //获取用Date当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date date = new Date();
        // add on MONTH clamps the day to the target month's length, which cannot change the output
        // because only year and month are printed; January rolls back to December of the year
        // before.
        Calendar ca = Calendar.getInstance();
        //设置当前时间
        ca.setTime(date);
        //减一个月
        ca.add(Calendar.MONTH, -1);
        Date time = ca.getTime();

        String lastMonth = sdf.format(time);
        return lastMonth;
    }

    /**
     * @return 获取上个月的时间
     */
    public static String getLastMonthTs1() {
        //获取用Date当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM");
        // Same steps as getLastMonth, with a dot instead of a hyphen between year and month.
        Date date = new Date();
        Calendar ca = Calendar.getInstance();
        //设置当前时间
        ca.setTime(date);
        //减一个月
        ca.add(Calendar.MONTH, -1);
        Date time = ca.getTime();

        String lastMonth = sdf.format(time);
        return lastMonth;
    }

    public static String timeStamp2DateTs(long second,String format) {
        if (format == null || format.isEmpty()){
            // A null or empty pattern falls back to two-digit month/day; second is seconds and is
            // scaled to milliseconds for Date.
            format = "MM/dd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(second * 1000L));
    }

    /**
     * @return 获取上个月的时间
     */
    public static String getLastMonthTs() {
        //获取用Date当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        // Same result as getLastMonth(): the previous month as year-month with a hyphen.
        Date date = new Date();
        Calendar ca = Calendar.getInstance();
        //设置当前时间
        ca.setTime(date);
        //减一个月
        ca.add(Calendar.MONTH, -1);
        Date time = ca.getTime();

        String lastMonth = sdf.format(time);
        return lastMonth;
    }


    public static String getLastMonth(Date date) {
        // Previous month relative to the given date, dot-separated.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM");
        Calendar ca = Calendar.getInstance();
        //设置当前时间
        ca.setTime(date);
        //减一个月
        ca.add(Calendar.MONTH, -1);
        Date time = ca.getTime();

        String lastMonth = sdf.format(time);
        return lastMonth;
    }


    public static String getLastMonthTs(Date date) {
        // Previous month relative to the given date, hyphen-separated.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Calendar ca = Calendar.getInstance();
        //设置当前时间
        ca.setTime(date);
        //减一个月
        ca.add(Calendar.MONTH, -1);
        Date time = ca.getTime();

        String lastMonth = sdf.format(time);
        return lastMonth;
    }

    public static Date changeString(String time){
        // 年 and 月 are not ASCII letters, so SimpleDateFormat treats them as literal text; input
        // must be the year, 年, the month and 月. Returns null when parsing fails, so callers have
        // to check before use.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    public static Date changeStringTs(String time){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Returns null on failure instead of a fallback date.
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Date changeStringTsPoint(String time){
        // Year and month separated by a dot; the missing day defaults to the 1st at midnight.
        // Returns null on failure.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM");
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getLastYear() {
        //获取用Date当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date date = new Date();
        // Only the year is printed, so the leap-day clamp that add may apply does not show.
        Calendar ca = Calendar.getInstance();
        //设置当前时间
        ca.setTime(date);
        //减一年
        ca.add(Calendar.YEAR, -1);
        Date time = ca.getTime();

        String lastYear = sdf.format(time);
        return lastYear;
    }

    /**
     * 获取两个月之间的月份累积列表
     *
     * @param stime 最小值，YYYY-MM格式
     * @param etime 最大值
     * @return
     */
    public static List<String> getMonthData(String stime, Date etime) {
        // stime is parsed as year-month; from etime only the year and month are read, its day and
        // time are ignored.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        try {
            Date sdate = simpleDateFormat.parse(stime);
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(sdate);
            // Calendar months are zero-based (0 to 11) and are shifted by one when printed.
            int minYear = startCal.get(Calendar.YEAR);
            int minMonth = startCal.get(Calendar.MONTH);
            startCal.setTime(etime);
            int maxYear = startCal.get(Calendar.YEAR);
            int maxMonth = startCal.get(Calendar.MONTH);
            List<String> lsSet = new ArrayList<>();
            // Lists every month from start to end inclusive. If etime's year is earlier, or its
            // month is earlier in the same year, no loop adds anything and the list is empty.
            // Example: start index 10 of year Y and end index 1 of Y+1 give Y-11, Y-12, Y+1-01,
            // Y+1-02.
            for (int i = minYear; i <= maxYear; i++) {
                if (minYear == maxYear) {
                    for (int j = minMonth; j <= maxMonth; j++) {
                        // j < 9 means the printed month j + 1 is at most 9, so it gets a leading
                        // zero.
                        String date = j < 9 ? i + "-0" + (j + 1) : i + "-" + (j + 1);
                        lsSet.add(date);// 月份最大值的处理
                    }
                } else {
                    if (i == minYear) {
                        // The first year runs from the start month through December.
                        for (int j = minMonth; j < 12; j++) {
                            String date = j < 9 ? i + "-0" + (j + 1) : i + "-" + (j + 1);
                            lsSet.add(date);
                        }
                    } else if (i == maxYear) {
                        // The last year runs from January through the end month.
                        for (int j = 0; j <= maxMonth; j++) {
                            String date = j < 9 ? i + "-0" + (j + 1) : i + "-" + (j + 1);
                            lsSet.add(date);
                        }
                    } else {
                        // Years in between get all twelve months.
                        for (int j = 0; j < 12; j++) {
                            String date = j < 9 ? i + "-0" + (j + 1) : i + "-" + (j + 1);
                            lsSet.add(date);
                        }
                    }
                }
            }
            return lsSet;
        } catch (Exception e) {
            // Reached on any exception, including a parse failure of stime; a fresh empty list is
            // returned, not the partly built one.
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static String getTimeStrHh(int times) {
        // times is minutes: 125 gives 02:05. Hours are padded to two digits but not wrapped, so
        // 1,500 minutes gives 25:00.
        int hh = times / 60;

        int mm = times % 60;

        String hour = String.format("%02d", hh) + ":" + String.format("%02d", mm);

        return hour;
    }

    public static String formatMillisecondsToMMSS(long milliseconds) {
        // Integer division drops the sub-second part; minutes are not wrapped at 60, so 3,725,000
        // ms gives 62:05.
        long seconds = milliseconds / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;

        return String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
    }

    public static String getStartDate(int selectDate, String endDate) {
        try {
            int selectdate = selectDate;
            // Counts below 1 are raised to 1, which makes the start date equal to endDate.
            if (selectdate < 1) {
                selectdate = 1;
            }
            Locale.setDefault(Locale.US);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(endDate));
            // Steps back selectdate - 1 days so the span from start through endDate holds
            // selectdate days: 7 gives the date six days earlier.
            cal.add(Calendar.DATE, -(selectdate - 1));
            return sdf.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reached only on a parse failure, which yields an empty string.
        return "";
    }

    public static String getDate2String(Date date) {
        Locale.setDefault(Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }




    public static String getDate2MMString(Date date) {
        Locale.setDefault(Locale.US);
        // Month and day as two digits separated by a slash.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
        return sdf.format(date);
    }

    public static String getDate2MMDDString(Date date) {
        Locale.setDefault(Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        return sdf.format(date);
    }

    public static String getAfterIndexDateString(String sData, int indexNum) {
        try {
            Locale.setDefault(Locale.US);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(sData));
            // indexNum is added in days, negative values going back; month and year rollover is
            // left to the calendar, and a parse failure returns an empty string.
            cal.add(Calendar.DATE, indexNum);
            return sdf.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


    public static String getLastMonth(Date date, int number) {
        //获取用Date当前时间
        Locale.setDefault(Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // set on MONTH, unlike add, keeps the day of month and lets the lenient calendar
        // normalise: months below 0 move into earlier years, and a day past the target month's
        // length spills forward, so day 31 moved into a 30-day month prints the 1st of the month
        // after. The full date is printed.
        Calendar ca = Calendar.getInstance();
        //设置当前时间
        ca.setTime(date);
        //减number个月
        ca.set(Calendar.MONTH, ca.get(Calendar.MONTH) - number);
        Date time = ca.getTime();

        String lastYear = sdf.format(time);
        return lastYear;
    }


    //往前推number天
    public static String getLastWeek(Date date, int number) {
        //获取用Date当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Moves number days before the given date with calendar rollover; a negative number moves
        // forward.
        Calendar ca = Calendar.getInstance();
        //设置当前时间
        ca.setTime(date);
        // 设置一周的第一天是否为星期一
        ca.setFirstDayOfWeek(Calendar.MONDAY);
        //减number天
        ca.add(Calendar.DATE, -number);
        Date time = ca.getTime();

        String lastWeek = sdf.format(time);
        return lastWeek;
    }


    /**
     * 获取指定日期的 最大日期数
     */
    public static int getActualMaximum(String yearMonth) {
        // Expects year-month joined by a hyphen; text without a hyphen returns 0, and non-numeric
        // parts throw NumberFormatException.
        String sdate[] = yearMonth.split("-");
        if (sdate.length > 1) {
            int year = Integer.valueOf(sdate[0]);
            int month = Integer.valueOf(sdate[1]);
            Calendar c = Calendar.getInstance();
            // clear leaves day 1 at midnight, so only the year and month set next matter; the
            // month is converted to zero-based.
            c.clear();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month - 1);
            Date date = c.getTime();
            // The real length of that month, leap years included: month 2 gives 29 in a leap year
            // and 28 otherwise, month 4 gives 30.
            int maxVal = c.getActualMaximum(Calendar.DATE);
            return maxVal;
        }
        return 0;
    }

    /**
     * 获取当前时区相对UTC的偏移
     *
     * @return 秒
     */
    public static int getOffset() {
        TimeZone time_zone = TimeZone.getDefault();
        // Offset at the current instant, so any daylight saving now in effect is included;
        // milliseconds are divided to seconds, so a zone eight hours ahead of UTC gives 28,800.
        int offset = time_zone.getOffset(GregorianCalendar
                .getInstance(time_zone).getTimeInMillis()) / 1000;
        return offset;
    }


    // 根据指定日期 获取 前面 相距 几天 的时间
    public static String getBeforeIndexDateString(String sData, int indexNum) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(sData));
            // Subtracts indexNum days, the mirror of getAfterIndexDateString; a parse failure
            // returns an empty string.
            cal.add(Calendar.DATE, -indexNum);
            return sdf.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将时间戳转换成指定格式
     *
     * @param timeStamp 时间戳
     * @param time      格式 HH:mm yyyy-MM-dd HH:mm yyyy-MM-dd HH:mm:ss yyyy-MM-dd yyyy-MM
     */
    public static String transferLongToDate(long timeStamp,String time) {
        // timeStamp is milliseconds and time is the pattern; an invalid pattern makes the
        // constructor throw.
        SimpleDateFormat format = new SimpleDateFormat(time );
        Date date = new Date(timeStamp);
        return format.format(date);
    }

    /**
     * @param s 时间戳
     * @return 显示 时：分：秒
     */
    public static String timestampToHMS(long s) {
        int hour;
        int minute;
        int second;
        // s is a count of seconds, not an epoch instant: 3,725 gives 01:02:05. Hours are not
        // wrapped at 24.
        hour = (int) (s / 3600);
        minute = (int) (s % 3600 / 60);
        second = (int) (s % 60);
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     *
     * @return 毫秒时间戳转 yyyy-MM-dd HH:mm:ss 字符串
     */
    public static String getLong2String(long time) {
        Long now = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // time is milliseconds, printed in the default zone to the second.
        return sdf.format(new Date(time));
    }

    /**
     *
     * @param time 时间戳
     * @return yyyy-MM-dd
     */
    public static String getLongDateShort(long time) {
        Date now = new Date(time);
        // time is milliseconds; only the local date is kept.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdf.format(now);
        return dateStr;
    }

    /**
     * 字符串转时间戳 SimpleDateFormat(format) format指定该字符串到时间的转换方式 如yyyy-MM-dd HH:mm:ss
     */
    public static long convert2long(String date, String format) {
        try {
            // A null format defaults to date and time to the second; an empty string is not
            // replaced. Returns milliseconds, or 0 on a parse failure.
            if (format == null) {
                format = "yyyy-MM-dd HH:mm:ss";
            }
            SimpleDateFormat sf = new SimpleDateFormat(format);
            return sf.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long convert2long1(String date, String format) {
        try {
            if (format == null) {
                format = "yyyy-MM-dd HH:mm:ss";
            }
            SimpleDateFormat sf = new SimpleDateFormat(format);
            // Same as convert2long plus a fixed 8 hours (28,800,000 ms) added after parsing; a
            // parse failure still returns 0, without the shift.
            return sf.parse(date).getTime() + 8 * 60 * 60 * 1000L;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    //设置延迟
    public static String addDatebyHour(String dateString, int indexNum, String format) {

        // One formatter both parses and formats, so the result has the input's shape, and fields
        // absent from the pattern stay at their parse defaults.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        //当前时间加上延迟时间
        Date tomorrow = null;
        try {
            tomorrow = formatter.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failed parse ends here with an empty string.
        if (tomorrow == null) {
            return "";
        }


        Calendar calendar = Calendar.getInstance();
        calendar.setTime(tomorrow);
        // indexNum hours are added and may be negative; 48 hours with a date-only pattern moves
        // two days ahead.
        calendar.add(Calendar.HOUR_OF_DAY, indexNum);
        Date edition = calendar.getTime();

        // Writes the computed Date to standard output on each call.
        System.out.println("front:" + edition);
        String after = formatter.format(edition);
        return after;
    }

    //获取星期几，0为星期日
    public static int getIntWeek(String dateString) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        int week = 0;
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(formatter.parse(dateString));
            // Calendar numbers Sunday as 1 through Saturday as 7.
            week = calendar.get(Calendar.DAY_OF_WEEK);
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure returns 0, the same value a Sunday gets.
            return 0;
        }

        // Shifted to 0 for Sunday through 6 for Saturday.
        return week - 1;
    }


    /**
     * 根据一个日期，返回所在周星期一和星期日的日期
     *
     * @param sdate
     * @return
     */
    public static String[] getWeekStartDayAndEndDay(Date sdate) {
        //再转换为时间
        String[] str = new String[2];
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(sdate);

        // 设置一周的第一天是否为星期一
        c.setFirstDayOfWeek(Calendar.MONDAY);
        //获取星期几
        int dayWeek = c.get(Calendar.DAY_OF_WEEK);

        // Sunday (1) is remapped to 8 so it counts as the last day of a Monday-first week rather
        // than the first.
        if (dayWeek == 1) {
            dayWeek = 8;
        }
        // Moves back dayWeek - 2 days to reach Monday: a Wednesday (4) moves 2 days back, a Sunday
        // (8) moves 6 back.
        c.add(Calendar.DATE, c.getFirstDayOfWeek() - dayWeek);
        Date date = c.getTime();
        String s = sdf.format(date);
        System.out.println("所在周星期一的日期：" + s);
        // From Monday, firstDayOfWeek + 4 = 6 more days lands on Sunday.
        c.add(Calendar.DATE, c.getFirstDayOfWeek() + 4);
        String s2 = sdf.format(c.getTime());
        System.out.println("所在周星期日的日期：" + s2);

        str[0] = s;
        str[1] = s2;
        return str;
    }


    public static String[] getMonthStartDayAndEndDay(Date sdate) {
        //再转换为时间
        String[] str = new String[2];
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(sdate);

        // Day 1 of the date's month, then the month's actual length for the last day; the time of
        // day is kept but not printed.
        c.set(Calendar.DATE, 1);
        Date monthtime = c.getTime();
        str[0] = sdf.format(c.getTime()) + "";
        c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
        str[1] = sdf.format(c.getTime()) + "";
        return str;
    }


    public static String[] getStartAndEndDay(Date sdate) {

        String[] str = new String[2];
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String s2 = sdf.format(sdate);

        // Six days of fixed 24-hour milliseconds before sdate, giving a seven-day window that ends
        // on sdate itself.
        long s1 = sdate.getTime() - (6 * (24 * 60 * 60 * 1000l));


        Date date = new Date(s1);
        String s0 = sdf.format(date);
        str[0] = s0;
        str[1] = s2;

        return str;
    }


    /**
     * @return 获取当前年份
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * @return 获取当前月份
     */
    public static int getMonth() {
        // 01 JAN 》 0
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * @return 获取当前小时
     */
    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * @return 2017开始
     */
    public static ArrayList<CharSequence> getYearList() {
        // Years from the fixed start year through the current one as strings; the list is empty if
        // the clock's year is earlier.
        int currentYear = getYear();
        ArrayList<CharSequence> list = new ArrayList<>();
        for (int i = 2017; i <= currentYear; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    public static ArrayList<CharSequence> getMonthList() {
        int currentYear = getYear();
        int currentMonth = getMonth();
        ArrayList<CharSequence> list = new ArrayList<>();
        for (int i = 2017; i <= currentYear; i++) {
            int maxMonth = 12;
            int minMonth = 8;

            // Four cases set each year's month range: a start year that is also the current year
            // runs from the start month to now, a start year before now runs to December, the
            // current year runs from January to now, and years between get all twelve months,
            // printed 1-based.
            if (i == 2017 && i == currentYear) {
                //起始年 等于 当前年
                maxMonth = currentMonth;
            } else if (i == 2017 && i != currentYear) {
                //起始年 从8月开始到年底
            } else if (i == currentYear) {
                minMonth = 1;
                maxMonth = currentMonth;
            } else {
                minMonth = 1;
            }

            for (int j = minMonth; j <= maxMonth; j++) {
                StringBuilder builder = new StringBuilder();
                builder.append(i).append("-");
                // Months below 10 get a leading zero.
                if (j < 10) {
                    builder.append(0).append(j);
                } else {
                    builder.append(j);
                }
                list.add(builder.toString());
            }
        }

        return list;
    }

    public static ArrayList<CharSequence> getDayList() {
        ArrayList<CharSequence> list = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so 8 here is the ninth month; the hour, minute and
        // second keep the current time of day.
        calendar.set(Calendar.YEAR, 2017);
        calendar.set(Calendar.MONTH, 8);
        calendar.set(Calendar.DAY_OF_MONTH, 14);
        // Whole days between that start and now, truncated.
        int dayDif = (int) ((System.currentTimeMillis() - calendar.getTimeInMillis()) / 86400000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < dayDif; i++) {
            // The day is advanced before formatting, so the first entry is the day after the start
            // day and the last is dayDif days after it.
            calendar.add(Calendar.DATE, 1);
            list.add(sdf.format(calendar.getTime()));
        }
        return list;
    }

    /**
     * 设置当前选第几个
     *
     * @param selectList
     * @param selectIndex
     * @return
     */
    public static DatePickerInfo getSelectYear(ArrayList<CharSequence> selectList, ArrayList<CharSequence> allList, int selectIndex) {
        DatePickerInfo info = new DatePickerInfo();
        // An index past the end of allList selects the first entry of selectList.
        if (selectIndex >= allList.size()) {
            info.setPosition(0);
            info.setMessage(String.valueOf(selectList.get(0)));
            return info;
        }

        // The first four characters of the chosen entry are its year, as in year-month strings.
        String selectYear = String.valueOf(allList.get(selectIndex)).substring(0, 4);
        boolean match = false;
        for (int i = 0; i < selectList.size(); i++) {
            // String.equals is true only for an element that is itself a String with the same
            // text, which holds for the entries getYearList adds.
            if (selectYear.equals(selectList.get(i))) {
                match = true;
                info.setPosition(i);
                info.setMessage(selectYear);
                break;
            }
        }
        // No match falls back to position 0; selectList must be non-empty or get(0) throws.
        if (!match) {
            info.setPosition(0);
            info.setMessage(String.valueOf(selectList.get(0)));
        }
        return info;
    }


    /**
     * 设置当前选第几个
     *
     * @param selectYearSel :2018
     * @param currentSel    ：2018-11
     * @param selectList    ：2018-05 2019-11
     */
    public static DatePickerInfo getSelectMonth(CharSequence selectYearSel, CharSequence currentSel, ArrayList<CharSequence> selectList) {
        DatePickerInfo info = new DatePickerInfo();
        // currentSel is read at fixed positions: characters 0 to 3 are the year and 5 to 6 the
        // month.
        String selectYear = String.valueOf(currentSel).substring(0, 4);
        String selectMonth = String.valueOf(currentSel).substring(5, 7);
        String maxMonth = String.valueOf(selectList.get(selectList.size() - 1)).substring(5, 7);
        String ytargetSel;
        // When the current selection's year is before the picked year and its month is later than
        // the last month in the list, the last entry is the target; e.g. a current month of 11
        // with a list ending in month 05 picks that final entry. Otherwise the picked year is
        // paired with the current month.
        if (Integer.valueOf(selectYear) < Integer.valueOf("" + selectYearSel) && Integer.valueOf(selectMonth) > Integer.valueOf(maxMonth)) {
            ytargetSel = String.valueOf(selectList.get(selectList.size() - 1));
        } else {
            ytargetSel = selectYearSel + "-" + selectMonth;
        }

        boolean match = false;
        for (int i = 0; i < selectList.size(); i++) {
            if (ytargetSel.equals(selectList.get(i))) {
                match = true;
                info.setPosition(i);
                info.setMessage(ytargetSel);
                break;
            }
        }
        // No match falls back to the first entry.
        if (!match) {
            info.setPosition(0);
            info.setMessage(String.valueOf(selectList.get(0)));
        }
        return info;
    }

    /**
     * 按指定格式解析日期，解析失败返回当前时间
     *
     * @param simpleDateFormat 解析格式
     * @param currentSel       日期字符串
     */
    public static Date getCustomDate(SimpleDateFormat simpleDateFormat, String currentSel) {
        Date date = null;
        try {
            // Any exception, not only ParseException, gives the current time; the formatter comes
            // from the caller, so its zone and locale apply.
            date = simpleDateFormat.parse(currentSel);
        } catch (Exception e) {
            e.printStackTrace();
            date = new Date();
        }
        return date;
    }

    /**
     * 秒数转换为 HH:mm
     *
     * @param time 秒
     * @return
     */
    public static String getTimeStr(int time) {
        StringBuilder timeStr = new StringBuilder();
        // Zero and negative values both print 00:00; seconds below a minute are dropped, so 3,725
        // gives 01:02. Hours above 99 print all their digits.
        if (time > 0) {
            int hour = time / 3600;
            int min = time % 3600 / 60;

            if (hour < 10) {
                timeStr.append("0").append(hour).append(":");
            } else {
                timeStr.append(hour).append(":");
            }

            if (min < 10) {
                timeStr.append("0").append(min);
            } else {
                timeStr.append(min);
            }

        } else {
            timeStr.append("00:00");
        }
        return timeStr.toString();
    }

    /**
     * 秒数转换为 HH:mm，language为1时转换为 HHHmmM
     *
     * @param time     时间（秒）
     * @param language
     * @return
     */
    public static String getTimeFormatStr(int time, int language) {
        StringBuilder timeStr = new StringBuilder();
        if (time > 0) {
            int hour = time / 3600;
            int min = time % 3600 / 60;

            if (hour < 10) {
                timeStr.append("0").append(hour).append(":");
            } else {
                timeStr.append(hour).append(":");
            }

            if (min < 10) {
                timeStr.append("0").append(min);
            } else {
                timeStr.append(min);
            }

        } else {
            timeStr.append("00:00");
        }

        // Language 1 swaps the colon for H and appends M, so 3,725 seconds gives 01H02M; any other
        // value keeps HH:mm.
        if (language == 1) {
            String str = timeStr.toString().replace(":", "H");
            return str + "M";
        } else {
            return timeStr.toString();
        }
    }

    /**
     * @param time 时间戳
     * @return 返回数组 int[2]  0=时  1=分
     */
    public static int[] getHHmm(int time) {
        int[] intArray = new int[2];
        // time is a count of seconds: 3,725 gives {1, 2}, and seconds below a minute are dropped.
        intArray[0] = time / 3600;
        intArray[1] = time % 3600 / 60;
        return intArray;
    }

    public static int getHHmmInt(String time) {
        // Reads fixed positions of an HH:mm string, so 07:30 gives 7 × 60 + 30 = 450; text shorter
        // than five characters throws StringIndexOutOfBoundsException.
        int hour = Integer.valueOf(time.substring(0, 2));
        int min = Integer.valueOf(time.substring(3, 5));
        return hour * 60 + min;
    }

    /**
     * 根据当前日期获得下一个月的的 开始时间
     *
     * @param currentlyDate
     * @param next
     * @return
     */
    public static String getBeginDayofMonth(String currentlyDate, int next) {
        // A parse failure falls back to now through getCustomDate, so the result is then based on
        // the current month.
        Date currentlyDateDate = getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), currentlyDate);
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentlyDateDate);
        // Day 1 of the month next months away; the lenient calendar carries months past 11 into
        // the next year, next of 0 gives the same month, and negative values go back.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + next, 1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(cal.getTime());
    }

    /**
     * 0:00#0:00 ........
     *每小时一组的数据
     * @return
     */
    public static List<String> getHourlist() {
        List<String> list = new ArrayList<>();
        // 24 entries, each an hour on the hour written twice around #, from 00:00#00:00 to
        // 23:00#23:00.
        Integer mins = 0;
        for (int i = 0; i < 24; i++) {
            list.add(String.format("%02d:%02d", i, mins) + "#" + String.format("%02d:%02d", i, mins));
        }
        return list;
    }

    /**
     * 0:00#0:00 ........
     *
     * @return
     */
    public static List<String> getHalfHourlist() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 48; i++) {
            // 48 half-hour steps: i / 2 is the hour and i % 2 * 30 the minute, so i = 3 gives
            // 01:30.
            String key = String.format("%02d:%02d", i / 2, i % 2 * 30);
            list.add(key + "#" + key);
        }
        return list;
    }

    /**
     * @return 序号#HH:mm，每5分钟一项
     */
    public static List<String> getMinlist() {
        List<String> list = new ArrayList<>();
        // 288 five-minute steps in a day; mod is minutes since midnight, so i = 13 gives 13#01:05.
        for (int i = 0; i < 24 * 12; i++) {
            int mod = i * 5;
            String minStr = String.format("%d", i) + "#" + String.format("%02d:%02d", mod / 60, mod % 60);
            list.add(minStr);
        }
        return list;
    }

    /**
     * 新增空数组
     * @param count 7
     * @return 7天 1-7“#”2019-02-02
     */
    public static List<String> getDaylist(int count, String currentDateTime) {
        List<String> list = new ArrayList<>();
        // A blank placeholder entry comes first, so the list holds count + 1 items.
        list.add(" # ");
        for (int i = 1; i <= count; i++) {
            // Entry i holds the date i - 1 days after currentDateTime, stepped in 24-hour blocks
            // by addDatebyHour; a parse failure leaves the date part empty.
            String sb = i + "#" + addDatebyHour(currentDateTime, (i - 1) * 24, "yyyy-MM-dd");
            list.add(sb);
        }
        return list;
    }

    /**
     * 7天 1-7“#”2019-02-02
     */
    public static List<String> getSleepDayList(int count, String currentDateTime) {
        List<String> list = new ArrayList<>();
        // Same entries as getDaylist, built with a StringBuilder.
        list.add(" # ");
        for (int i = 1; i <= count; i++) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(i).append("#");
            stringBuilder.append(addDatebyHour(currentDateTime, (i - 1) * 24, "yyyy-MM-dd"));
            String sb = stringBuilder.toString();
            list.add(sb);
        }
        return list;
    }

    /**
     * 得到指定年份的第一天
     *
     * @param year
     * @return
     */
    public static String getFirstDayOfSpecifiedYear(String year) {
        // Sets the process default locale to CHINA for everything created afterwards.
        Locale.setDefault(Locale.CHINA);
        Calendar c = Calendar.getInstance();
        // Only year, month and day are set; the time of day stays at now, which the date-only
        // pattern hides.
        c.set(Calendar.YEAR, Integer.parseInt(year));
        c.set(Calendar.MONTH, Calendar.JANUARY);
        c.set(Calendar.DATE, 1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(c.getTime());
    }

    /**
     * 得到指定年份的最后一天
     *
     * @param year
     * @return
     */
    public static String getLastDayOfSpecifiedYear(String year) {
        Locale.setDefault(Locale.CHINA);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, Integer.parseInt(year));
        c.set(Calendar.MONTH, Calendar.DECEMBER);
        // December 31 is fixed, since the last month of every year has 31 days.
        c.set(Calendar.DATE, 31);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(c.getTime());
    }

    /**
     * 计算指定日期所在周的第一天
     *
     * @param dateStr 日期  格式：2016-05-23
     * @return
     */
    public static String getMonday(String dateStr) {
        Locale.setDefault(Locale.CHINA);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar receiveTime = Calendar.getInstance();
        // An unparsable string returns null instead of a fallback date.
        try {
            receiveTime.setTime(simpleDateFormat.parse(dateStr));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        // Moves within the parsed date's week to the first weekday of a fresh default-locale
        // calendar, so which weekday comes back depends on the locale set above.
        receiveTime.set(java.util.Calendar.DAY_OF_WEEK, Calendar.getInstance().getFirstDayOfWeek());
        return simpleDateFormat.format(receiveTime.getTime());
    }

    /**
     * 计算指定日期所在周的星期日
     * @param dateStr 日期  格式：2016-05-23
     * @return
     */
    public static String getSunday(String dateStr) {
        Locale.setDefault(Locale.CHINA);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar receiveTime = Calendar.getInstance();
        // 2 is Calendar.MONDAY, making the week run Monday to Sunday.
        receiveTime.setFirstDayOfWeek(2);
        try {
            receiveTime.setTime(simpleDateFormat.parse(dateStr));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        // 2 + 6 = 8 is past Saturday's 7; the lenient calendar reads it as the Sunday that closes
        // this Monday-first week.
        receiveTime.set(java.util.Calendar.DAY_OF_WEEK, receiveTime.getFirstDayOfWeek() + 6);
        return simpleDateFormat.format(receiveTime.getTime());
    }

    /**
     * 获得指定日期的月第一天
     *
     * @param dateStr
     * @return
     */
    public static String getFirstDayOfMonth(String dateStr) {
        Locale.setDefault(Locale.CHINA);
        //获取当前月第一天：
        Calendar c = Calendar.getInstance();
        // On a parse failure the calendar keeps the current date, so the first day of the current
        // month is returned.
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.set(Calendar.DATE, 1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(c.getTime());
    }

    /**
     * 获得指定日期的月最后一天
     *
     * @param dateStr
     * @return
     */
    public static String getLastDayOfMonth(String dateStr) {
        Locale.setDefault(Locale.CHINA);
        //获取当前月最后一天
        Calendar ca = Calendar.getInstance();
        // On a parse failure the calendar keeps the current date, so the last day of the current
        // month is returned.
        try {
            ca.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The actual maximum is the month's length, 29 for a leap-year February.
        ca.set(Calendar.DATE, ca.getActualMaximum(Calendar.DATE));
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(ca.getTime());
    }

}
