package com.syrenor.mactivepro.libble.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The watch SDK's log: one file a day in the app's "log" folder, zipped for feedback.
 */
public class LogFileUtil {

    public static String getLogFilePath(Context context) {
        File dir = new File(context.getFilesDir(), "log");
        dir.mkdirs();
        return dir.getPath();
    }

    /** Today's log file. */
    public static String getCurLogFilePath(Context context) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        return getLogFilePath(context) + File.separator + day + ".log";
    }

    /** Appends one time-stamped line to today's log. */
    public static synchronized void writeLogToFile(Context context, String msg) {
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(getCurLogFilePath(context), true)) {
            writer.write(time + " " + msg + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Deletes every file of the log folder but the one kept; false when one could not be deleted. */
    public static boolean deleteHtLogExceptFile(Context context, String keepPath) {
        boolean allDeleted = true;
        File[] files = new File(getLogFilePath(context)).listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.getPath().equals(keepPath) && !file.delete()) {
                    allDeleted = false;
                }
            }
        }
        return allDeleted;
    }

    /** Zips a file, or the files of a folder, into zipPath; false when nothing could be written. */
    public static boolean ZipFolder(String srcPath, String zipPath) {
        File src = new File(srcPath);
        File[] files = src.isDirectory() ? src.listFiles() : new File[]{src};
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            for (File file : files == null ? new File[0] : files) {
                if (!file.isFile() || file.getPath().equals(zipPath)) continue;
                zos.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) > 0) zos.write(buffer, 0, read);
                }
                zos.closeEntry();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
