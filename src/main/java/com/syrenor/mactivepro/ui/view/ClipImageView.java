package com.syrenor.mactivepro.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture to crop: it fills the view, a frame of the aspect given ({@link #setAspect}) is marked
 * in its middle and {@link #clip()} returns what lies inside the frame.
 */
public class ClipImageView extends AppCompatImageView {

    private final Paint shade = new Paint();
    private int aspectX = 1;
    private int aspectY = 1;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        shade.setColor(0x99000000);
    }

    public void setAspect(int aspectX, int aspectY) {
        if (aspectX > 0 && aspectY > 0) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            invalidate();
        }
    }

    /** the frame: the largest rectangle of the aspect that fits, centred */
    private RectF frame() {
        float w = getWidth();
        float h = getHeight();
        float fw = w;
        float fh = w * aspectY / aspectX;
        if (fh > h) {
            fh = h;
            fw = h * aspectX / aspectY;
        }
        return new RectF((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(frame(), Path.Direction.CW);
        canvas.drawPath(outside, shade);
    }

    /** what the frame holds, or null before the view is laid out */
    public Bitmap clip() {
        if (getWidth() == 0 || getHeight() == 0 || getDrawable() == null) {
            return null;
        }
        RectF frame = frame();
        Bitmap bitmap = Bitmap.createBitmap(Math.round(frame.width()), Math.round(frame.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        canvas.translate(-frame.left, -frame.top);
        canvas.concat(getImageMatrix());
        getDrawable().draw(canvas);
        return bitmap;
    }
}
