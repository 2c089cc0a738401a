/*
 * Registers an image file with the media store: builds ContentValues from the file's name, path,
 * size and the current time, inserts them into the external images table, then broadcasts a
 * media-scanner request for the file's URI.
 */
package com.example.basic.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class FileUtil {

    public static void saveImage(Context context,File path){
        ContentResolver localContentResolver = context.getContentResolver();
        ContentValues localContentValues = getImageContentValues(context, path, System.currentTimeMillis());
        // The Uri returned by the insert is not used.
        localContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);

        Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        localIntent.setData(Uri.fromFile(path));
        context.sendBroadcast(localIntent);
    }

    public static ContentValues getImageContentValues(Context paramContext, File paramFile, long paramLong)
    {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put(MediaStore.Images.Media.TITLE, paramFile.getName());
        localContentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, paramFile.getName());
        // The MIME type is fixed to image/jpeg whatever the file holds.
        localContentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The same millisecond timestamp fills the taken, modified and added fields.
        localContentValues.put(MediaStore.Images.Media.DATE_TAKEN, Long.valueOf(paramLong));
        localContentValues.put(MediaStore.Images.Media.DATE_MODIFIED, Long.valueOf(paramLong));
        localContentValues.put(MediaStore.Images.Media.DATE_ADDED, Long.valueOf(paramLong));
        localContentValues.put(MediaStore.Images.Media.ORIENTATION, Integer.valueOf(0));
        localContentValues.put(MediaStore.Images.ImageColumns.DATA, paramFile.getAbsolutePath());
        // File.length() gives 0 for a file that does not exist.
        localContentValues.put(MediaStore.Images.Media.SIZE, Long.valueOf(paramFile.length()));
        return localContentValues;

    }
}
