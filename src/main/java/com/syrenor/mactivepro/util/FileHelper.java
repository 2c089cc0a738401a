package com.syrenor.mactivepro.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.ThumbnailUtils;

import com.syrenor.mactivepro.libcommon.utils.FileUtil;

/** the pictures pushed to the watch: scaled, cropped to fill, with the screen's rounded corners */
public class FileHelper {

    public static Bitmap getSmallBitmap(Bitmap bitmap, int width, int height) {
        return FileUtil.getSmallBitmap(bitmap, width, height);
    }

    public static Bitmap getSmallBitmap(String path, int width, int height) {
        return FileUtil.getSmallBitmap(path, width, height);
    }

    /** scaled, with corners rounded by the screen's corner radius */
    public static Bitmap getSmallBitmap(Bitmap bitmap, int width, int height, float cornerRadius) {
        return fillet(getSmallBitmap(bitmap, width, height), width, height, (int) cornerRadius);
    }

    /** cropped from the middle to fill the size, without stretching */
    public static Bitmap getSmallTBitmap(Bitmap bitmap, int width, int height) {
        return ThumbnailUtils.extractThumbnail(bitmap, width, height);
    }

    /** the bitmap at the size given with rounded corners of the radius given */
    public static Bitmap fillet(Bitmap bitmap, int width, int height, int radius) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(Bitmap.createScaledBitmap(bitmap, width, height, true),
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return FileUtil.saveBitmap2(bitmap, path);
    }
}
