/*
 * Offers a file to other apps through the system share sheet as a content URI of the app's
 * FileProvider; shareBitmap is the image case of share.
 */
package com.syrenor.mactivepro.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** hands a file to the apps the user picks in the system's share sheet */
public class ShareUtils {

    public static void share(Context context, String path, String mimeType) {
        // The authority is the package name plus ".fileprovider" and must match the provider the
        // app declares; getUriForFile throws for a file outside that provider's paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType(mimeType)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        // NEW_TASK lets the chooser start even when the context is not an activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static void shareBitmap(Context context, String path) {
        share(context, path, "image/*");
    }
}
