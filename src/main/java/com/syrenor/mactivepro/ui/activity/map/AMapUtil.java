package com.syrenor.mactivepro.ui.activity.map;

import android.content.Context;

import com.syrenor.mactivepro.R;

import java.util.Locale;

/** Route lengths and times as the route search screen shows them. */
public class AMapUtil {

    /** Seconds as "1 h 5 min", "12 min" or "40 s". */
    public static String getFriendlyTime(Context context, int seconds) {
        if (seconds >= 3600) {
            return context.getString(R.string.route_time_hour_minute, seconds / 3600, seconds % 3600 / 60);
        }
        if (seconds >= 60) {
            return context.getString(R.string.route_time_minute, seconds / 60);
        }
        return context.getString(R.string.route_time_second, seconds);
    }

    /** Metres as "12 km", "1.5 km" or "350 m". */
    public static String getFriendlyLength(int metres) {
        if (metres >= 10000) {
            return String.format(Locale.US, "%d km", metres / 1000);
        }
        if (metres >= 1000) {
            return String.format(Locale.US, "%.1f km", metres / 1000f);
        }
        return metres + " m";
    }
}
