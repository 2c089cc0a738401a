/*
 * Starts system pick and crop activities for a result, which comes back to the activity under the
 * given request code. Both crop requests share the intent built by cropIntent and differ only in
 * whether an output size is set.
 */
package com.syrenor.mactivepro.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * The system album and cropper: choosePhoto picks a picture (its Uri comes back in the result's
 * data), cropImage cuts a square and cropImage360 a 360 x 360 picture into outPath.
 */
public class AlbumUtils {

    public static void choosePhoto(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void cropImage(Activity activity, Uri uri, String outPath, int requestCode) {
        activity.startActivityForResult(cropIntent(uri, outPath, 0), requestCode);
    }

    public static void cropImage360(Activity activity, Uri uri, String outPath, int requestCode) {
        activity.startActivityForResult(cropIntent(uri, outPath, 360), requestCode);
    }

    private static Intent cropIntent(Uri uri, String outPath, int size) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // The cropper reads the picked uri on behalf of this app, so read access to it is granted
        // with the intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // size 0 leaves the output size to the cropper, keeping only the 1:1 aspect.
        if (size > 0) {
            intent.putExtra("outputX", size);
            intent.putExtra("outputY", size);
        }
        intent.putExtra("scale", true);
        // Asks the cropper to write the picture to outPath through EXTRA_OUTPUT rather than return
        // the bitmap in the result.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outPath)));
        intent.putExtra("outputFormat", "JPEG");
        return intent;
    }
}
