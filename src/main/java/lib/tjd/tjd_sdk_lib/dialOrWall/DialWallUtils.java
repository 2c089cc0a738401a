package lib.tjd.tjd_sdk_lib.dialOrWall;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import java.nio.ByteBuffer;

public final class DialWallUtils {
    /**
     * Copies the pixels into a new i by i2 ARGB_8888 bitmap and returns its raw bytes, 4 per
     * pixel. The source must hold at least i * i2 pixels or createBitmap throws. Rows are read i
     * wide, so the source width should equal i.
     */
    public static byte[] bitmap2ARGB8888(Bitmap bitmap, int i, int i2) {
        int[] iArr = new int[(bitmap.getWidth() * bitmap.getHeight())];
        bitmap.getPixels(iArr, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap createBitmap = Bitmap.createBitmap(iArr, i, i2, Bitmap.Config.ARGB_8888);
        int byteCount = createBitmap.getByteCount();
        Log.e("libs", "debug===分配的数据长度是:" + byteCount);
        ByteBuffer allocate = ByteBuffer.allocate(byteCount);
        createBitmap.copyPixelsToBuffer(allocate);
        return allocate.array();
    }

    /**
     * Same as above with RGB_565, 2 bytes per pixel; 240 by 240 gives 115200 bytes.
     */
    public static byte[] bitmap2RGB565(Bitmap bitmap, int i, int i2) {
        int[] iArr = new int[(bitmap.getWidth() * bitmap.getHeight())];
        bitmap.getPixels(iArr, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap createBitmap = Bitmap.createBitmap(iArr, i, i2, Bitmap.Config.RGB_565);
        int byteCount = createBitmap.getByteCount();
        Log.e("libs", "debug===分配的数据长度是:" + byteCount);
        ByteBuffer allocate = ByteBuffer.allocate(byteCount);
        createBitmap.copyPixelsToBuffer(allocate);
        return allocate.array();
    }

    /**
     * Scales to exactly i by i2 with filtering, so the aspect ratio is not kept. A null input
     * returns null.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int i, int i2) {
        if (bitmap == null) {
            return null;
        }
        Log.e("libs", "待裁剪的bitmap:" + bitmap.getWidth() + "///" + bitmap.getHeight());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Float division keeps the scale fractional; 480 down to 240 gives 0.5.
        float f = ((float) i) * 1.0f;
        float f2 = ((float) width) * 1.0f;
        float f3 = ((float) i2) * 1.0f;
        float f4 = ((float) height) * 1.0f;
        Matrix matrix = new Matrix();
        matrix.postScale(f / f2, f3 / f4);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
