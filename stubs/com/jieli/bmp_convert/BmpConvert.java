/* Stand-in for the Jieli bitmap converter (com.jieli.bmp_convert), written from the app's calls. */
package com.jieli.bmp_convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** Converts a picture to the watch's raw form: width and height, then RGB565 pixels, big-endian. */
public class BmpConvert {
    public void bitmapConvert(String bitmapPath, String outPath, OnConvertListener listener) {
        listener.onStart(bitmapPath);
        Bitmap bitmap = BitmapFactory.decodeFile(bitmapPath);
        if (bitmap == null) {
            listener.onStop(false, null);
            return;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(outPath))) {
            out.writeShort(w);
            out.writeShort(h);
            for (int p : pixels) {
                out.writeShort(((p >> 8) & 0xF800) | ((p >> 5) & 0x07E0) | ((p >> 3) & 0x001F));
            }
        } catch (IOException e) {
            listener.onStop(false, null);
            return;
        }
        listener.onStop(true, outPath);
    }
}
