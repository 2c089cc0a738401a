/* Stand-in for the HeTang wristband SDK (com.garmetor.wristband2; not served): the wristband is a device, not rebuilt. Only the members the app calls. */
package com.garmetor.wristband2.dial;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/** Draws a custom dial's background and preview for the wristband's screen. */
public class DialDrawer {

    public enum ScaleType {CENTER_CROP}

    public enum Position {TOP, BOTTOM}

    /** The screen: its size in pixels and whether it is round. */
    public static class Shape {
        public final int width;
        public final int height;
        public final boolean round;

        private Shape(int width, int height, boolean round) {
            this.width = width;
            this.height = height;
            this.round = round;
        }

        /** The screen of an LCD type: 0 is the 240x240 round one, any other the 240x280 square one. */
        public static Shape createFromLcd(int lcdType) {
            return lcdType == 0 ? new Shape(240, 240, true) : new Shape(240, 280, false);
        }
    }

    /** The picture scaled to cover the screen, centred and cropped, and clipped round on a round screen. */
    public static Bitmap createDialBackground(Bitmap picture, Shape shape, ScaleType scaleType) {
        Bitmap out = Bitmap.createBitmap(shape.width, shape.height, Bitmap.Config.ARGB_8888);
        float scale = Math.max(shape.width / (float) picture.getWidth(), shape.height / (float) picture.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((shape.width - picture.getWidth() * scale) / 2f, (shape.height - picture.getHeight() * scale) / 2f);
        BitmapShader shader = new BitmapShader(picture, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        Canvas canvas = new Canvas(out);
        if (shape.round) {
            canvas.drawCircle(shape.width / 2f, shape.height / 2f, shape.width / 2f, paint);
        } else {
            canvas.drawRect(0, 0, shape.width, shape.height, paint);
        }
        return out;
    }

    /**
     * The background with the time's icon drawn at (posX, posY), or at the top or bottom centre
     * when they are negative, scaled down so the preview is at most previewSize pixels wide.
     */
    public static Bitmap createDialPreview(Bitmap picture, Bitmap icon, Shape shape, ScaleType scaleType, Position position,
                                           int previewSize, int posX, int posY) {
        Bitmap dial = createDialBackground(picture, shape, scaleType);
        Canvas canvas = new Canvas(dial);
        if (icon != null) {
            float x = posX >= 0 ? posX : (shape.width - icon.getWidth()) / 2f;
            float y = posY >= 0 ? posY : position == Position.TOP ? 0 : shape.height - icon.getHeight();
            canvas.drawBitmap(icon, x, y, null);
        }
        if (dial.getWidth() <= previewSize) return dial;
        float scale = previewSize / (float) dial.getWidth();
        return Bitmap.createScaledBitmap(dial, previewSize, Math.round(dial.getHeight() * scale), true);
    }
}
