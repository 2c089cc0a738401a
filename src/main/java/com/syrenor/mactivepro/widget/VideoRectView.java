package com.syrenor.mactivepro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * The frame over a video being cut for a video watch face: the part in the middle that the face
 * keeps, in the watch screen's proportions (a square until they are set), the rest shaded.
 */
public class VideoRectView extends View {

    private final Paint shade = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** the screen's width and height, and whether the frame spans the view's width or its height */
    private int ratioWidth = 1, ratioHeight = 1;
    private boolean byWidth = true;

    public VideoRectView(Context context) {
        super(context);
        shade.setColor(0x99000000);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        border.setColor(Color.WHITE);
    }

    /** a frame as wide as the view, in the proportions w:h */
    public void setWidthCropWindowSize(int w, int h) {
        ratioWidth = w;
        ratioHeight = h;
        byWidth = true;
        invalidate();
    }

    /** a frame as tall as the view, in the proportions w:h */
    public void setHeightCropWindowSize(int w, int h) {
        ratioWidth = w;
        ratioHeight = h;
        byWidth = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float frameWidth = byWidth ? getWidth() : getHeight() * (float) ratioWidth / ratioHeight;
        float frameHeight = byWidth ? getWidth() * (float) ratioHeight / ratioWidth : getHeight();
        RectF frame = new RectF((getWidth() - frameWidth) / 2, (getHeight() - frameHeight) / 2,
                (getWidth() + frameWidth) / 2, (getHeight() + frameHeight) / 2);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(frame, Path.Direction.CW);
        canvas.drawPath(outside, shade);
        canvas.drawRect(frame, border);
    }
}
