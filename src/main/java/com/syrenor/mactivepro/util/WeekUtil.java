/*
 * Builds localized label lists for display: the month names from resources, and a week of weekday
 * labels each paired with its date.
 */
package com.syrenor.mactivepro.util;

import android.content.Context;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WeekUtil {

    /**
     * The resource array is copied into an ArrayList, so callers get a list they can modify.
     */
    public static ArrayList<CharSequence> getMonthStringList(Context context) {
        String [] arr = context.getResources().getStringArray(R.array.month);
        ArrayList<CharSequence> list = new ArrayList<>(Arrays.asList(arr));
        return list;
    }

    /**
     * Returns eight "label#date" entries: a " # " placeholder first, then Monday through Sunday,
     * with the date moved forward 24 hours per day in yyyy-MM-dd format. Labels and dates line up
     * only if dateStr is a Monday, because Monday is always paired with dateStr itself.
     */
    public static List<String> getWeeklist(String dateStr, Context context) {
        List<String> list = new ArrayList<>();
        list.add(" # ");
        list.add(context.getResources().getString(R.string.monday_short) + "#" + dateStr);
        list.add(context.getResources().getString(R.string.tuesday_short) + "#" + DateUtil.addDatebyHour(dateStr, 24,"yyyy-MM-dd"));
        list.add(context.getResources().getString(R.string.wednesday_short) + "#" + DateUtil.addDatebyHour(dateStr, 48,"yyyy-MM-dd"));
        list.add(context.getResources().getString(R.string.thursday_short) + "#" + DateUtil.addDatebyHour(dateStr, 72,"yyyy-MM-dd"));
        list.add(context.getResources().getString(R.string.friday_short) + "#" + DateUtil.addDatebyHour(dateStr, 96,"yyyy-MM-dd"));
        list.add(context.getResources().getString(R.string.saturday_short) + "#" + DateUtil.addDatebyHour(dateStr, 120,"yyyy-MM-dd"));
        list.add(context.getResources().getString(R.string.sunday_short) + "#" + DateUtil.addDatebyHour(dateStr, 144,"yyyy-MM-dd"));
        return list;
    }
}
