/*
 * Converts a Bitmap into RGB565 bytes, two per pixel in row-major order with the high byte first.
 * For each pixel it keeps the top 5, 6 and 5 bits of red, green and blue.
 */
package com.syrenor.mactivepro.util;

import android.graphics.Bitmap;
import android.graphics.Color;

public class BitmapToBytes {
    //图片转RGB565字节数组
    public static byte[] getBytesByBitmap(Bitmap bitmap) {
        int hight = bitmap.getHeight();
        int width = bitmap.getWidth();
        byte bs[] = new byte[hight*width*2];
        for (int i = 0; i < hight; i++) {
            for (int j = 0; j < width; j++) {
                // 提取RGB值
                int red = Color.red(bitmap.getPixel(j, i));
                int green = Color.green(bitmap.getPixel(j, i));
                int blue = Color.blue(bitmap.getPixel(j, i));
                int alpha = Color.alpha(bitmap.getPixel(j, i));
                // For example, red 255, green 128 and blue 64 give 31<<11 = 63488, 32<<5 = 1024
                // and 8, for a total of 64520. That splits into high byte 252 (stored as -4) and
                // low byte 8.
                int newRed = (red >> 3) << 11;
                int newGreen = (green >> 2) << 5;
                int newBlue = blue >> 3;
                int newColor = newRed + newGreen + newBlue;
                // 将数据拆分成两个字节
                byte high = (byte) (newColor/256);
                byte lower = (byte) (newColor%256);

                // Pixel (j, i) occupies indices (i*width+j)*2 and the one after it.
                bs[(i*width+j)*2] = high;
                bs[(i*width+j)*2+1] = lower;
            }
        }

        return bs;
    }

    private void getPicturePixel(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int[] pix = new int[width * height];
        bitmap.getPixels(pix, 0, width, 0, 0, width, height);


        //遍历像素
        for (int i = 0; i < pix.length; i++) {
            int clr = pix[i];
        }
    }

}
