package com.garmetor.wristband2.utils;

import android.util.Log;

/**
 * Log of the wristband SDK; an app can send its lines elsewhere with setLogger.
 */
public class WristbandLog {

    /**
     * Receives each line: its android.util.Log level, tag and text.
     */
    public interface Logger {
        void log(int level, String tag, String msg);
    }

    private static final String TAG = "Wristband";
    private static Logger logger;

    private WristbandLog() {
    }

    public static void setLogger(Logger logger) {
        WristbandLog.logger = logger;
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
        if (logger != null) {
            logger.log(Log.WARN, TAG, msg);
        }
    }
}
