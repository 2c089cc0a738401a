/*
 * Formats a count of seconds as a clock string.
 */
package com.syrenor.mactivepro.ui.activity.video.utils;

import java.util.Locale;

public class TimeUtils {
    /** seconds as hh:mm:ss */
    public static String calHourMinSecond(long seconds) {
        // 3725 gives 01:02:05; hours do not wrap at 24.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
