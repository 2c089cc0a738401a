/*
 * Formats, parses and shifts calendar dates, mostly as "yyyy-MM-dd" text, and builds the string
 * lists behind the date, month, week, hour and minute pickers. Each method creates its own
 * SimpleDateFormat and Calendar, so no state is shared between calls, and all calendar math uses
 * the device's default time zone and locale. The string-based shift methods parse, add to a
 * Calendar and re-format. The year and month lists start in 2017 and run to the current month, and
 * getSelectYear and getSelectMonth map a position in one of those lists to the matching entry in
 * the other.
 */
package com.syrenor.mactivepro.util;

import android.content.Context;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.entity.DatePickerInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtil {


    /**
     * 格式化时间，按60进位拆成两段，返回 xx:xx
     */
    public static String getTimeStrHh(int minutes) {
        // Minutes split into whole hours and the remainder, so 125 gives 2 and 5, which formats as
        // "02:05"; hours are not wrapped at 24, so 1500 gives "25:00".
        int hh = minutes / 60;
        int mm = minutes % 60;

        return String.format("%02d", hh) + ":" + String.format("%02d", mm);
    }

    /**
     * Returns the first day of a window of day days that ends on startTime inclusive, so day 7
     * moves back 6 days; returns an empty string when startTime is not "yyyy-MM-dd".
     */
    public static String getStartDate(int day, String startTime) {
        String s = "";
        try {
            // Values below 1 are treated as a one-day window, which returns startTime itself.
            if (day < 1) {
                day = 1;
            }
            //设置时间格式
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            //毫秒ms
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(startTime));
            cal.add(Calendar.DATE, -(day - 1));

            s = sdf.format(cal.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 返回yyyy-MM-dd格式日期
     *
     * @param date
     * @return
     */
    public static String getDate2String(Date date) {
        // Formats in the device's default time zone, so the same instant can yield different days
        // on devices in different zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * 获取指定日期向后若干天的日期
     *
     * @param startTime
     * @param addDays
     * @return
     */
    public static String getAfterIndexDateString(String startTime, int addDays) {
        String s = "";
        try {
            //设置时间格式
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            //毫秒ms
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(startTime));
            // A negative addDays moves backwards, and Calendar carries month and year boundaries,
            // so adding 1 to a month's last day gives the 1st of the next month.
            cal.add(Calendar.DATE, addDays);
            s = sdf.format(cal.getTime());

        } catch (ParseException e) {
            // On a parse failure s stays empty, so callers get "" rather than an exception.
            e.printStackTrace();
        }
        return s;
    }

    // 获取日期decre个月前的日期
    public static String getLastMonth(Date date, int decre) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.add rolls back into earlier years and clamps the day to the target month's length.
        cal.add(Calendar.MONTH, -decre);
        return df.format(cal.getTime());
    }

    // 获取日期decre天前的日期
    public static String getLastWeek(Date date, int decre) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // Moves back decre whole days; a negative decre moves forward.
        cal.add(Calendar.DATE, -decre);
        return df.format(cal.getTime());
    }

    /**
     * 获取指定年月最大天数
     *
     * @param sMonth
     * @return
     */
    public static int getActualMaximum(String sMonth) {
        int nYearx = 0;
        int nMonth = 0;
        // Expects "yyyy-MM" and ignores any parts after the month; text without "-" yields 0, and
        // non-numeric parts throw NumberFormatException.
        String[] sMonts = sMonth.split("-");

        if (sMonts.length > 1) {
            nYearx = Integer.valueOf(sMonts[0]);
            nMonth = Integer.valueOf(sMonts[1]);

            Calendar cal = Calendar.getInstance();
            // clear() drops today's fields so that only the year and month count and the day
            // defaults to 1; otherwise a current day such as the 31st could roll the calendar into
            // the next month.
            cal.clear();
            cal.set(Calendar.YEAR, nYearx);
            // Calendar months are zero-based, hence nMonth - 1.
            cal.set(Calendar.MONTH, nMonth - 1);
            cal.getTime();

            // Month 02 of a leap year gives 29, and month 04 gives 30.
            return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else {
            return 0;
        }
    }

    /**
     * 获取指定日期向前若干天的日期
     *
     * @param startTime
     * @param minusDays
     * @return
     */
    public static String getBeforeIndexDateString(String startTime, int minusDays) {
        String s = "";
        try {
            //设置时间格式
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            //毫秒ms
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(startTime));
            // The day count is negated, so minusDays 3 gives the date three days earlier; a parse
            // failure returns "".
            cal.add(Calendar.DATE, -minusDays);
            s = sdf.format(cal.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 将时间戳按指定格式转换为字符串
     *
     * @param timeStamp
     * @param dateFormat
     * @return
     */
    public static String transferLongToDate(long timeStamp, String dateFormat) {
        String res;
        // dateFormat is any SimpleDateFormat pattern; timeStamp is milliseconds since the epoch,
        // rendered in the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        Date date = new Date(timeStamp);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * 返回yyyy-MM-dd HH:mm:ss格式日期
     *
     * @param time
     * @return
     */
    public static String getLong2String(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(time);
        return sdf.format(date);
    }

    /**
     * 如打印时间:2018-06-11
     *
     * @param time
     * @return
     */
    public static String getLongDateShort(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String str = sdf.format(date);
        return str;
    }

    /**
     * 格式转换字符串转长整形
     *
     * @param s
     * @param format
     * @return
     */
    public static long convert2long(String s, String format) {
        try {
            // A null format falls back to "yyyy-MM-dd HH:mm:ss"; s must match whichever pattern is
            // used.
            if (format == null) {
                format = "yyyy-MM-dd HH:mm:ss";
            }
            SimpleDateFormat sf = new SimpleDateFormat(format);
            Date date = sf.parse(s);
            long l = date.getTime();
            return l;
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure returns 0, the epoch instant, so callers cannot tell a failure apart
            // from that value.
            return 0;
        }
    }


    /**
     * 字符串+时间进行扩展
     *
     * @param day       字符串yyyy-MM-dd
     * @param x         从字符串时间后扩展多少小时
     * @param formatstr
     * @return Date时间yyyy-MM-dd
     */
    public static String addDatebyHour(String day, int x, String formatstr) {

        SimpleDateFormat format = new SimpleDateFormat(formatstr);
        Date date = null;
        try {
            // Parse failures are only logged here; the null check below turns them into an empty
            // result.
            date = format.parse(day);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (date == null) {
            return "";
        }

        Calendar cal = Calendar.getInstance();//使用默认时区和语言环境获得一个日历。
        cal.setTime(date);
        // Hours are added to the parsed instant, so with a "yyyy-MM-dd" pattern the text changes
        // only when the sum crosses midnight: x 48 gives the date two days later, while x 5 gives
        // the same day.
        cal.add(Calendar.HOUR_OF_DAY, x);//增加小时

        date = cal.getTime();
        System.out.println("front:" + date);//显示更改后的日期

        // The result uses the same pattern as the input.
        return format.format(date);

    }


    /**
     * 获取指定日期年的周开始和结束日期
     */
    public static String[] getWeekStartDayAndEndDay(Date newDate) {
        String[] weeks = new String[2];
        String startDay;
        String endDay;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar current = Calendar.getInstance();
        current.setTime(newDate);
        // 当前日期是一个星期中的第几天
        current.setFirstDayOfWeek(Calendar.MONDAY);
        int dayWeek;
        // DAY_OF_WEEK numbers Sunday as 1 and Monday as 2, so remapping Sunday to 8 makes it the
        // last day of a Monday-based week.
        if (current.get(Calendar.DAY_OF_WEEK) == 1) {
            dayWeek = 8;
        } else {
            dayWeek = current.get(Calendar.DAY_OF_WEEK);
        }
        // Moves back to that week's Monday because firstDayOfWeek is 2: a Wednesday (4) moves by
        // -2 and a Sunday (8) moves by -6.
        current.add(Calendar.DATE, current.getFirstDayOfWeek() - dayWeek);
        startDay = format.format(current.getTime());
        System.out.println("所在周星期一的日期：" + startDay);
        // 根据日历的规则，给当前日期 + 6 获取周日的日期
        current.add(Calendar.DATE, current.getFirstDayOfWeek() + 4);
        endDay = format.format(current.getTime());
        System.out.println("所在周星期日的日期：" + endDay);
        weeks[0] = startDay;
        weeks[1] = endDay;

        return weeks;
    }

    /**
     * Returns the first and last day of newDate's month as "yyyy-MM-dd", in that order.
     */
    public static String[] getMonthStartDayAndEndDay(Date newDate) {
        String[] weeks = new String[2];
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // 得到当前日期
        Calendar current = Calendar.getInstance();
        current.setTime(newDate);

        // Only the day changes to 1; the time of day is kept, but only the date part is formatted.
        current.set(Calendar.DATE, 1); //把日期设置为当月第一天
        Date beginOfMonth = current.getTime();
        weeks[0] = "" + format.format(beginOfMonth);

        // getActualMaximum reads the length of the month the calendar now holds, so April gives 30
        // and weeks[1] becomes April's last day.
        current.set(Calendar.DATE, current.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date lastDateOfMonth = current.getTime();
        weeks[1] = "" + format.format(lastDateOfMonth);

        return weeks;
    }

    /**
     * 获取以指定日期结束的七天的起止日期
     */
    public static String[] getStartAndEndDay(Date newDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String endDayStr = format.format(newDate);
        // Subtracting six days of milliseconds gives a seven-day span ending on newDate, so the
        // 10th yields the 4th to the 10th; the 1000L makes the product a long.
        Date startDay = new Date(newDate.getTime() - 6 * 24 * 60 * 60 * 1000L);
        return new String[]{format.format(startDay), endDayStr};
    }


    private static int getYear() {
        Calendar ca = Calendar.getInstance();//获取年月日
        int year = ca.get(Calendar.YEAR);//获取年份
        return year;
    }

    private static int getMonth() {
        Calendar ca = Calendar.getInstance();//获取年月日
        // Calendar.MONTH is zero-based, so 1 is added to give 1 to 12.
        int month = ca.get(Calendar.MONTH) + 1;//获取月份
        return month;
    }

    /**
     * 年份的集合
     *
     * @return
     */
    public static ArrayList<CharSequence> getYearList() {
        ArrayList<CharSequence> mYearList = new ArrayList<>();
        int current_year = getYear();
        int i;
        // Lists years from 2017 to the current year inclusive, as strings; the list is empty only
        // if the clock reads an earlier year.
        for (i = 2017; i <= current_year; i++) {
            mYearList.add(String.valueOf(i));
        }
        return mYearList;
    }

    /**
     * 月份的集合
     *
     * @return
     */
    public static ArrayList<CharSequence> getMonthList() {
        int current_year = getYear();
        int current_month = getMonth();
        ArrayList<CharSequence> mMonthList = new ArrayList<>();
        int start_year = 2017;
        for (int i = start_year; i <= current_year; i++) {
            int max = 12;
            int min_month = 8;
            // 2017 starts at month 8 and every later year starts at January, and the current year
            // stops at the current month, so with the clock in March the final year contributes
            // only -01 to -03.
            if (i == 2017 && i == current_year) {
                min_month = 8;
                max = current_month;
            } else if (i == 2017 && i != current_year) {
                min_month = 8;
                max = 12;
            } else {
                if (i != 2017 && i == current_year) {
                    min_month = 1;
                    max = current_month;
                } else {
                    min_month = 1;
                    max = 12;
                }
            }
            for (int j = min_month; j <= max; j++) {
                StringBuilder sb = new StringBuilder();
                sb.append(i).append("-");
                // Zero-pads the month so each entry is exactly "yyyy-MM", the layout that
                // getSelectYear and getSelectMonth slice by character position.
                if (j < 10) {
                    sb.append(0).append(j);
                } else {
                    sb.append(j);
                }
                mMonthList.add(sb.toString());
            }
        }
        return mMonthList;

    }

    /**
     * 日的集合
     *
     * @return
     */
    public static ArrayList<CharSequence> getDayList() {
        ArrayList<CharSequence> list = new ArrayList<>();
        Calendar ca = Calendar.getInstance();
        // The month argument is zero-based, and only year, month and day are replaced, so the
        // anchor keeps the current time of day.
        ca.set(2017, 8, 14);
        long lCal = ca.getTimeInMillis();
        long lNow = System.currentTimeMillis();
        // Counts whole days elapsed since the anchor, truncated; 86400000 is the number of
        // milliseconds in a day.
        int day = (int) ((lNow - lCal) / 86400000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Each step adds a day before formatting, so the list starts the day after the anchor and
        // holds day entries; a non-positive count leaves it empty.
        for (int i = 0; i < day; i++) {
            ca.add(Calendar.DAY_OF_MONTH, 1);
            list.add(sdf.format(ca.getTime()));
        }
        return list;
    }


    public static ArrayList<CharSequence> getMonthStringList(Context mContext) {
        ArrayList<CharSequence> mMonthList;
        String[] ls = mContext.getResources().getStringArray(R.array.month);
        // Copying into a new ArrayList gives a resizable list, since Arrays.asList is fixed-size.
        mMonthList = new ArrayList<>(Arrays.asList(ls));
        return mMonthList;
    }

    /**
     * 根据月份的position计算年的position
     *
     * @param mYearList
     * @param mMonthList
     * @param positionMonth
     * @return
     */
    public static DatePickerInfo getSelectYear(ArrayList<CharSequence> mYearList, ArrayList<CharSequence> mMonthList,
                                               int positionMonth) {
        DatePickerInfo obj = new DatePickerInfo();
        // An out-of-range month position, or a year missing from mYearList, falls back to the
        // first year at position 0; mYearList must not be empty.
        if (positionMonth >= mMonthList.size()) {
            obj.setPosition(0);
            obj.setMessage(String.valueOf(mYearList.get(0)));
            return obj;
        }
        // The first four characters of a "yyyy-MM" entry are its year.
        String year = String.valueOf(mMonthList.get(positionMonth)).substring(0, 4);
        boolean hasYear = false;
        for (int i = 0; i < mYearList.size(); i++) {
            if (year.equals(mYearList.get(i))) {
                obj.setPosition(i);
                obj.setMessage(year);
                hasYear = true;
                break;
            }
        }
        if (!hasYear) {
            obj.setPosition(0);
            obj.setMessage(String.valueOf(mYearList.get(0)));
        }
        return obj;
    }

    /**
     * 根据年份的position计算月的position
     *
     * @param positionYear
     * @param message
     * @param mMonthList
     * @return
     */
    public static DatePickerInfo getSelectMonth(CharSequence positionYear, CharSequence message, ArrayList<CharSequence> mMonthList) {
        DatePickerInfo obj = new DatePickerInfo();
        boolean hasMonth = false;
        // message must be "yyyy-MM", with the year at characters 0 to 3 and the month at 5 to 6;
        // positionYear holds the year text that is joined to that month.
        String year = String.valueOf(message).substring(0, 4);
        String month = String.valueOf(message).substring(5, 7);
        String max_month = String.valueOf(mMonthList.get(mMonthList.size() - 1)).substring(5, 7);
        String date;
        // When moving to a later year whose list ends before message's month, the selection clamps
        // to the last list entry; for example, month 11 against a list ending at month 03 picks
        // that last entry.
        if (Integer.valueOf(year) < Integer.valueOf(positionYear + "") && Integer.valueOf(month) > Integer.valueOf(max_month)) {
            date = String.valueOf(mMonthList.get(mMonthList.size() - 1));
        } else {
            date = positionYear + "-" + month;
        }


        for (int i = 0; i < mMonthList.size(); i++) {
            if (date.equals(mMonthList.get(i))) {
                obj.setPosition(i);
                obj.setMessage(date);
                hasMonth = true;
                break;
            }
        }
        // A date not in the list, such as a month before its first entry, falls back to position
        // 0.
        if (!hasMonth) {
            obj.setPosition(0);
            obj.setMessage(String.valueOf(mMonthList.get(0)));

        }
        return obj;

    }


    /**
     * 获取Date对象
     *
     * @return
     */
    public static Date getCustomDate(SimpleDateFormat format, String str) {
        Date date;
        try {
            date = format.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
            // Unparseable input yields the current time instead of null, so callers always get a
            // Date.
            date = new Date();
        }

        return date;
    }


    /**
     * 睡眠分析->右上角计算 睡眠时长
     *
     * @return
     */
    public static String getTimeStr(int seconds) {
        StringBuilder sb = new StringBuilder();
        // Non-positive durations show the fixed text "06:00" rather than zero.
        if (seconds <= 0) {
            sb.append("06:00");

        } else {
            // Seconds split into hours and leftover minutes, and remaining seconds are dropped, so
            // 3725 gives "01:02"; hours past 99 print all their digits.
            int hu = seconds / 3600;
            int min = (seconds % 3600) / 60;
            if (hu < 10) {
                sb.append("0").append(hu).append(":");
            } else {
                sb.append(hu).append(":");
            }
            if (min < 10) {
                sb.append("0").append(min);

            } else {
                sb.append(min);
            }
        }
        return sb.toString();
    }
    /**
     * 睡眠分析->右上角计算 睡眠时长
     *
     * @return
     */
    public static String getTimeFormatStr(int seconds,int mode) {
        StringBuilder sb = new StringBuilder();
        // Unlike getTimeStr, non-positive input shows "00:00".
        if (seconds <= 0) {
            sb.append("00:00");
        } else {
            int hu = seconds / 3600;
            int min = (seconds % 3600) / 60;
            if (hu < 10) {
                sb.append("0").append(hu).append(":");
            } else {
                sb.append(hu).append(":");
            }
            if (min < 10) {
                sb.append("0").append(min);

            } else {
                sb.append(min);
            }
        }
        // Mode 1 swaps the colon for "H" and appends "M", so 3725 gives "01H02M"; any other mode
        // keeps "01:02".
        if (mode==1){
            return sb.toString().replace(":","H")+"M";
        }else {
            return sb.toString();
        }

    }



    public static int[] getHHmm(int timeBetween) {
        int[] result = new int[2];
        // Uses the same split as getTimeStr without padding, so 3725 seconds gives {1, 2}.
        int hh = timeBetween / 3600;
        int mm = timeBetween % 3600 / 60;
        result[0] = hh;
        result[1] = mm;
        return result;
    }

    public static int getHHmmInt(String sHm) {
        int nhour,nminute;

        // Reads the fixed positions of "HH:mm", so "07:30" gives 7 * 60 + 30 = 450 minutes;
        // shorter strings throw StringIndexOutOfBoundsException.
        String shh = sHm.substring(0, 2);
        String smm = sHm.substring(3, 5);
        nhour = Integer.valueOf(shh);
        nminute = Integer.valueOf(smm);

        return (nhour * 60 + nminute);
    }

    /**
     * 获取指定日期偏移若干个月后那个月的第一天
     *
     * @param sDate
     * @param MonthBefore
     * @return
     */
    public static String getBeginDayofMonth(final String sDate, int MonthBefore) {

        // A date that fails to parse becomes the current time through getCustomDate.
        Date newDate = getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), sDate);

        Calendar calendar = Calendar.getInstance();

        calendar.setTime(newDate);

        // Month plus offset may fall outside 0 to 11; the lenient Calendar carries the overflow
        // into the year, so December (11) plus 2 becomes February of the next year, and negative
        // offsets move back.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+ MonthBefore, 1);

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");

        return f.format(calendar.getTime());

    }


    // 获取一周时间
    public static List<String> getWeeklist(String strDate, Context mContext) {

        List<String> mWeeklist = new ArrayList<>();

        // Index 0 is a blank " # " placeholder, and the seven "label#yyyy-MM-dd" entries follow
        // it.
        mWeeklist.add(" # ");

        // Labels run Monday to Sunday in fixed order while dates step forward 24 hours from
        // strDate, so strDate is labeled Monday whatever its weekday.
        mWeeklist.add(mContext.getResources().getString(R.string.monday_short) + "#" + strDate);
        mWeeklist.add(mContext.getResources().getString(R.string.tuesday_short) + "#" + addDatebyHour(strDate, 24, "yyyy-MM-dd"));
        mWeeklist.add(mContext.getResources().getString(R.string.wednesday_short) + "#" + addDatebyHour(strDate, 24 * 2, "yyyy-MM-dd"));
        mWeeklist.add(mContext.getResources().getString(R.string.thursday_short) + "#" + addDatebyHour(strDate, 24 * 3, "yyyy-MM-dd"));
        mWeeklist.add(mContext.getResources().getString(R.string.friday_short) + "#" + addDatebyHour(strDate, 24 * 4, "yyyy-MM-dd"));
        mWeeklist.add(mContext.getResources().getString(R.string.saturday_short) + "#" + addDatebyHour(strDate, 24 * 5, "yyyy-MM-dd"));
        mWeeklist.add(mContext.getResources().getString(R.string.sunday_short) + "#" + addDatebyHour(strDate, 24 * 6, "yyyy-MM-dd"));
        return mWeeklist;
    }

    public static List<String> getHourlist() {
        List<String> mHour = new ArrayList<>();
        Integer minute = 0;
        // Builds 25 entries, "00:00#00:00" through "24:00#24:00", each with an identical value and
        // label.
        for (int i = 0; i < 25; i++) {
            mHour.add(String.format("%02d:%02d", i, minute) + "#" + String.format("%02d:%02d", i, minute));
        }
        return mHour;
    }

    public static List<String> getMinlist() {
        List<String> mMinlist = new ArrayList<>();

        // 288 five-minute steps cover 1440 minutes, a full day; each entry is "index#HH:mm", so i
        // 13 gives "13#01:05".
        for (int i = 0; i < 288; i++) {
            int hour = (i * 5) / 60;
            int minute = (i * 5) % 60;
            mMinlist.add(String.format("%d", i) + "#"
                    + String.format("%02d:%02d", hour, minute));
        }
        return mMinlist;
    }

    public static List<String> getDaylist(int count, String strDate) {
        List<String> mdaylist = new ArrayList<>();
        mdaylist.add(" # ");
        // Entry i holds strDate plus i - 1 days, so "1#" is strDate itself; count 0 leaves only
        // the placeholder.
        for (int i = 1; i <= count; i++) {
            String strTime3 = addDatebyHour(strDate, (i - 1) * 24, "yyyy-MM-dd");
            mdaylist.add(i + "#" + strTime3);
        }

        return mdaylist;
    }


}
