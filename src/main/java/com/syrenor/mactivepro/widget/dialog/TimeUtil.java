/*
 * Formats millisecond timestamps as dates with localized short weekday names, using the default
 * time zone.
 */
package com.syrenor.mactivepro.widget.dialog;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    /**
     * 获取nearlyNum天前的时间
     */
    public static String getNearlyDate(long nearlyNum) {
        // Negative nearlyNum moves forward in time: nearlyNum = -1 adds 86,400,000 ms, giving this
        // moment tomorrow.
        long timeDate = new Date().getTime() - (nearlyNum * 60 * 60 * 24 * 1000);
        return getDateTimeFromMillisecond(timeDate);
    }

    /**
     * Ordered from Sunday so that Calendar.DAY_OF_WEEK minus one indexes it: SUNDAY (1) gives
     * index 0 and SATURDAY (7) gives index 6.
     */
    private static int mDayIds[] = {R.string.sunday_short, R.string.monday_short, R.string.tuesday_short, R.string.wednesday_short, R.string.thursday_short, R.string.friday_short, R.string.saturday_short};

    //time 毫秒数获取日期 返回  格式(2016-12-12)
    public static String getDateTimeFromMillisecond(Long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(time);
        String d = sdf.format(date);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int i = c.get(Calendar.DAY_OF_WEEK);
        // The result is yyyy-MM-dd, one space, then the short day name string.
        return d + " " + BaseApplication.getContext().getString(mDayIds[i - 1]);
    }

    public static String getWeekTimeFromMillisecond(Long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(time);

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int i = c.get(Calendar.DAY_OF_WEEK);
        // Returns just the short weekday name for the timestamp.
        return BaseApplication.getContext().getString(mDayIds[i - 1]);
    }
}
