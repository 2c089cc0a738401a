package com.syrenor.mactivepro.libcommon.utils;

import android.util.Log;

import com.syrenor.mactivepro.BuildConfig;

/**
 * Logcat output of the app's modules, written only while {@link #isDebug} is set (debug builds);
 * the SDKs take the same switch for their own logs.
 */
public class LogUtil {

    private static final String TAG = "MactivePro";

    public static boolean isDebug = BuildConfig.DEBUG;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (isDebug) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, String.valueOf(msg));
    }
}
