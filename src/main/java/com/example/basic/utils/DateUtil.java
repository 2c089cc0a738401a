/*
 * Static date and time helpers that either format the current moment or take apart and reformat
 * date strings. Each call builds its own SimpleDateFormat or Calendar in the device's default zone
 * and locale, so no state is shared. The string-parsing methods throw ParseException or runtime
 * exceptions for input that does not fit their patterns.
 */
package com.example.basic.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static String getYestoday() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls the month and year back when needed.
        calendar.add(Calendar.DAY_OF_MONTH, -1);// 设置日期为前一天
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    public static String getYestoday(String time) {

        // Expects at least three dash-separated numeric parts; a non-numeric part throws
        // NumberFormatException and fewer parts throw ArrayIndexOutOfBoundsException.
        String[] date = time.split("-");
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields so that only the given date counts.
        calendar.clear();
        // 设置日期为前一天，day 为 0 时自动退到上个月最后一天
        calendar.set(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]) - 1);
        // The year is dropped; month 3, day 10 gives "03/09".
        return new SimpleDateFormat("MM/dd").format(calendar.getTime());
    }

    public static String getTime(int timeFalg) {
        SimpleDateFormat format;
        // 0 selects the date, and any other value the time.
        if (0 == timeFalg) {
            format = new SimpleDateFormat("yyyy-MM-dd");// 获取今天日期
        } else {
            format = new SimpleDateFormat("HH:mm");// 获取当前时间
        }
        return format.format(new Date(System.currentTimeMillis()));
    }

    public static int getMaxTime(int timeFalg) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        String time = format.format(new Date(System.currentTimeMillis()));
        String[] hour = time.split(":");
        int rettime;
        if (0 == timeFalg) {
            // At 14:37 flag 0 gives 15 and any other flag gives 38; 23 gives 24 and minute 59
            // gives 60, with no wrap.
            rettime = Integer.parseInt(hour[0]);
        } else {
            rettime = Integer.parseInt(hour[1]);
        }
        rettime = rettime + 1;
        return rettime;
    }


    public static String parseString(Date strDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(strDate);
    }


    /**
     * 截取time时间
     *
     * @param time
     * @param timeFalg
     * @return
     */
    public static String getTempTime(String time, int timeFalg) throws ParseException {

        String reTime = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        SimpleDateFormat newFormat;
        // The whole "yyyy-MM-dd HH:mm" form must parse; flag 0 keeps the date part and any other
        // flag keeps the time, so "… 08:05" with flag 1 gives "08:05".
        Date date = format.parse(time);
        if (timeFalg == 0) {
            newFormat = new SimpleDateFormat("yyyy-MM-dd");
        } else {
            newFormat = new SimpleDateFormat("HH:mm");
        }
        reTime = newFormat.format(date);
        return reTime;

    }

    /**
     * 对比时间大小
     *
     * @param t1
     * @param t2
     * @return
     * @throws ParseException
     */

    public static Boolean compareDate(String t1, String t2) throws ParseException {
        // Stays false for equal times; true only when t1 is strictly earlier.
        boolean isLagger = false;
        //具体的时间格式，按照实际
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Date date1 = df.parse(t1);
        Date date2 = df.parse(t2);
        //1小于2返回true
        if ((date1.getTime() - date2.getTime()) < 0) {
            isLagger = true;
        }

        return isLagger;
    }


    public static String getFileName() {
        // Second resolution, so two calls within the same second give the same name.
        String time = new SimpleDateFormat(
                "yyyy-MM-dd-HH-mm-ss").format(new Date(
                System.currentTimeMillis()));
        String name = "UKeeper-" + time + ".xlsx";
        return name;
    }

    /**
     * 格式化time
     * time
     * return
     *
     */
    public static String formateTime(int time) {
        // 135 gives "2h15min" and 65 gives "1h5min"; minutes are not zero-padded.
        String hour = String.valueOf(time / 60);
        String min = String.valueOf(time % 60);
        return hour + "h" + min + "min";
    }


}
