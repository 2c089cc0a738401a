/*
 * Sends each line to Logcat at once and appends it, stamped with time and level, to a file per
 * day. The text and the day are fixed on the calling thread, and one background thread then does
 * the appends in call order. Without the application context, only Logcat gets the line.
 */
package com.syrenor.mactivepro.libcommon.utils;

import android.content.Context;
import android.util.Log;

import com.syrenor.mactivepro.libcommon.base.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's running log: each line goes to Logcat and is appended to a file a day in
 * {@link #getPath(Context)}, the folder the feedback screen zips and uploads.
 */
public class NJJLog {

    private static final String TAG = "NJJLog";
    /**
     * One thread, so appends never overlap and land in the order of the calls.
     */
    private static final ExecutorService writer = Executors.newSingleThreadExecutor();

    /** the folder that holds the day files, {@code <external files>/Log} */
    public static String getPath(Context context) {
        File base = context.getExternalFilesDir(null);
        // External storage can be unavailable, and then the internal files folder takes over, so
        // the folder can differ between calls.
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, "Log").getAbsolutePath();
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        write("D", tag, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        write("I", tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        write("E", tag, msg);
    }

    private static void write(String level, String tag, String msg) {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return;
        }
        Date now = new Date();
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now)
                + " " + level + "/" + tag + ": " + msg + "\n";
        // Taken from the same instant as the line's stamp, so a line stamped 23:59:59.999 goes to
        // that day's file even if the write runs after midnight.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now);
        writer.execute(() -> {
            File dir = new File(getPath(context));
            // If the folder can't be made, the line is dropped without a trace.
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            // Opened in append mode, so each day file grows line by line.
            try (FileWriter out = new FileWriter(new File(dir, day + ".log"), true)) {
                out.write(line);
            } catch (IOException e) {
                Log.e(TAG, "log not written", e);
            }
        });
    }
}
