package com.syrenor.mactivepro.wxapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** What the WeChat shares need: a request id, a picture handed over through the FileProvider, a thumbnail. */
public class WxUtil {
    /** The first WeChat version (7.0.13) that reads pictures through a FileProvider. */
    private static final int FILE_PROVIDER_SUPPORT_API = 0x27000D00;

    public static String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static boolean checkVersionValid(IWXAPI api) {
        return api.getWXAppSupportAPI() >= FILE_PROVIDER_SUPPORT_API;
    }

    public static boolean checkAndroidNotBelowN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** The file as a content URI that the given package may read. */
    public static String getFileUri(Context context, File file, String packageName) {
        if (file == null || !file.exists()) return null;
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri.toString();
    }

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) bitmap.recycle();
        return out.toByteArray();
    }
}
