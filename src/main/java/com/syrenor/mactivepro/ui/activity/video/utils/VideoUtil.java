package com.syrenor.mactivepro.ui.activity.video.utils;

import android.content.Context;

import java.io.File;

/** The folders of the video editor, under the app's cache. */
public class VideoUtil {

    /** a folder of the cache by name, made when missing, with its separator */
    public static String getTrimmedVideoDir(Context context, String dirName) {
        File dir = new File(context.getCacheDir(), dirName);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getSaveEditThumbnailDir(Context context) {
        return getTrimmedVideoDir(context, "small_video/thumbnail");
    }

    /** a new file name in the folder: the prefix and the time, .mp4 */
    public static String getTrimmedVideoPath(Context context, String dirName, String fileNamePrefix) {
        return getTrimmedVideoDir(context, dirName) + fileNamePrefix + System.currentTimeMillis() + ".mp4";
    }

    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
