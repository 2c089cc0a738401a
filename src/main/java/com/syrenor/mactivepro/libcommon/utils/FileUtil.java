package com.syrenor.mactivepro.libcommon.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The app's files: its folders, copies of picked files and assets, sizes and the bitmaps of
 * custom dials.
 */
public class FileUtil {

    /** size units of {@link #getFileOrFilesSize} and {@link #FormetFileSize} */
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /** the folder {@code dirName} in the app's external files (made when missing) */
    public static String createFilePath(Context context, String dirName) {
        File base = context.getExternalFilesDir(null);
        return mkdirs(new File(base != null ? base : context.getFilesDir(), dirName));
    }

    /** the folder {@code dirName} in the app's cache (made when missing) */
    public static String createCachePath(Context context, String dirName) {
        return mkdirs(new File(getCachePath(context), dirName));
    }

    /** the app's cache folder */
    public static String getCachePath(Context context) {
        File cache = context.getExternalCacheDir();
        return (cache != null ? cache : context.getCacheDir()).getAbsolutePath();
    }

    private static String mkdirs(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** the last part of a path, e.g. "/a/b/rec 1.mp3" → "rec 1.mp3" */
    public static String getFileName(String path) {
        return path == null ? "" : new File(path).getName();
    }

    /** copies what the Uri names (a picked song, book or lyric) into the target file */
    public static void copyFileToPrivateDirectory(Context context, Uri uri, File target) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            copy(in, out);
        }
    }

    /** copies the asset to the file, unless the file is there already */
    public static void copyBigDataToSD(AssetManager assets, String outFile, String assetName) {
        File file = new File(outFile);
        if (file.exists()) {
            return;
        }
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (InputStream in = assets.open(assetName); OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
        } catch (IOException e) {
            LogUtil.e("FileUtil", "asset " + assetName + " not copied: " + e);
            file.delete();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /** the size of a file, or of all files in a folder, in the unit given (0 when it is missing) */
    public static double getFileOrFilesSize(String path, int sizeType) {
        return FormetFileSize(sizeOf(new File(path)), sizeType);
    }

    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** bytes in the unit given, to two decimals */
    public static double FormetFileSize(long size, int sizeType) {
        double value;
        switch (sizeType) {
            case SIZETYPE_KB:
                value = size / 1024.0;
                break;
            case SIZETYPE_MB:
                value = size / 1048576.0;
                break;
            case SIZETYPE_GB:
                value = size / 1073741824.0;
                break;
            default:
                value = size;
        }
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static boolean delFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /** the bitmap scaled to the size given */
    public static Bitmap getSmallBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** the image file read at no more than the size given */
    public static Bitmap getSmallBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** writes the bitmap as PNG (JPEG for a .jpg name); false when it could not be written */
    public static boolean saveBitmap2(Bitmap bitmap, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".jpg")
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** the file path of a picked image's Uri */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] columns = {MediaStore.MediaColumns.DATA, OpenableColumns.DISPLAY_NAME};
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String data = cursor.getString(0);
                if (data != null) {
                    return data;
                }
            }
        } catch (RuntimeException e) {
            LogUtil.e("FileUtil", "no path for " + uri);
        }
        // no file behind the Uri: a copy in the cache stands for it
        File copy = new File(getCachePath(context), "picked_" + System.currentTimeMillis());
        try {
            copyFileToPrivateDirectory(context, uri, copy);
            return copy.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
