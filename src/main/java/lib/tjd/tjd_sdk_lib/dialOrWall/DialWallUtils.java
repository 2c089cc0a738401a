package lib.tjd.tjd_sdk_lib.dialOrWall;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import java.nio.ByteBuffer;

public final class DialWallUtils {
    /**
     * Copies the pixels into a new width by height ARGB_8888 bitmap and returns its raw bytes, 4 per
     * pixel. The source must hold at least width * height pixels or createBitmap throws. Rows are read width
     * wide, so the source width should equal width.
     */
    public static byte[] bitmap2ARGB8888(Bitmap bitmap, int width, int height) {
        int[] pixels = new int[(bitmap.getWidth() * bitmap.getHeight())];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap converted = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        int byteCount = converted.getByteCount();
        Log.e("libs", "debug===分配的数据长度是:" + byteCount);
        ByteBuffer buffer = ByteBuffer.allocate(byteCount);
        converted.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    /**
     * Same as above with RGB_565, 2 bytes per pixel; 240 by 240 gives 115200 bytes.
     */
    public static byte[] bitmap2RGB565(Bitmap bitmap, int width, int height) {
        int[] pixels = new int[(bitmap.getWidth() * bitmap.getHeight())];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap converted = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565);
        int byteCount = converted.getByteCount();
        Log.e("libs", "debug===分配的数据长度是:" + byteCount);
        ByteBuffer buffer = ByteBuffer.allocate(byteCount);
        converted.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    /**
     * Scales to exactly newWidth by newHeight with filtering, so the aspect ratio is not kept. A null input
     * returns null.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null) {
            return null;
        }
        Log.e("libs", "待裁剪的bitmap:" + bitmap.getWidth() + "///" + bitmap.getHeight());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Float division keeps the scale fractional; 480 down to 240 gives 0.5.
        float f = ((float) newWidth) * 1.0f;
        float f2 = ((float) width) * 1.0f;
        float f3 = ((float) newHeight) * 1.0f;
        float f4 = ((float) height) * 1.0f;
        Matrix matrix = new Matrix();
        matrix.postScale(f / f2, f3 / f4);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
