/*
 * Crops a bitmap to a rectangle given in display coordinates by scaling the rectangle into bitmap
 * pixels and shifting its origin back inside the bitmap.
 */
package com.syrenor.mactivepro.widget.photopicker;

import android.graphics.Bitmap;

public class ClipImageUtils {

    public static Bitmap clipImage(Bitmap bitmap, int x, int y, int w, int h, int oBitmapW, int oBitmapH) {

        // 按图片与显示尺寸的比例计算缩放系数
        return clipImage(bitmap, x, y, w, h, Math.min((float) bitmap.getWidth() / oBitmapW, (float) bitmap.getHeight() / oBitmapH));
    }


    public static Bitmap clipImage(Bitmap bitmap, int x, int y, int w, int h, float scale) {

        int width = bitmap.getWidth();

        int height = bitmap.getHeight();
        x = (int) (x * scale);
        y = (int) (y * scale);
        w = (int) (w * scale);
        h = (int) (h * scale);
        // 防止开始坐标越界
        if ((x + w) > width) {
            x = width - w;
        }
        if (x < 0) {
            x = 0;
        }
        if ((y + h) > height) {
            y = height - h;
        }

        if (y < 0) {
            y = 0;
        }
        // 创建新的图片
        bitmap = Bitmap.createBitmap(bitmap, x, y, w, h);
        return bitmap;
    }
}
