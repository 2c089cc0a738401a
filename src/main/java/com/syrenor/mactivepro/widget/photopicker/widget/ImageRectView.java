/*
 * Draws a dimmed layer over the whole view with a clear window cut out of its centre: a circle
 * when cropW equals cropH, otherwise a rounded rectangle, each outlined in white. W and H come
 * from onLayout. The window size wW by wH is set by a global layout listener that one of the three
 * size setters registers, and each listener stays registered and recomputes on every layout pass.
 * Until a setter's listener runs, cropW, cropH, wW and wH are all zero, so the circle branch runs
 * with radius zero and the whole view is dimmed. turnRound together with setRadius clips the view
 * itself to a rounded outline.
 */
package com.syrenor.mactivepro.widget.photopicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;

import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.util.dp.Utils;

public class ImageRectView extends View {

    private static final String TAG = "VideoRectView";
    private int W;
    private int H;
    private int cropW;
    private int cropH;
    private int wW;
    private int wH;
    private int radius = 0;
    private Path clipPath;

    public ImageRectView(Context context) {
        this(context, null);
    }

    public ImageRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipPath = new Path();
    }

    public void setCropWindowSize(int cropW, int cropH) {
        this.cropW = cropW;
        this.cropH = cropH;
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The window width is 99% of the measured width, and the height follows the
                // cropW:cropH ratio. Example: width 1000 and crop 4 by 3 give wW 990, v 247.5 and
                // wH 742.
                wW = (int) (getMeasuredWidth() * 0.99f);
                float v = (float) wW / cropW;
                wH = (int) (v * cropH);
            }
        });
    }

    /**
     * This uses the same width-based computation as setCropWindowSize.
     */
    public void setWidthCropWindowSize(int cropW, int cropH) {
        this.cropH = cropH;
        this.cropW = cropW;
        getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            wW = (int) (getMeasuredWidth() * 0.99f);
            float v = (float) wW / cropW;
            wH = (int) (v * cropH);
        });
    }

    public void setHeightCropWindowSize(int cropW, int cropH) {
        this.cropH = cropH;
        this.cropW = cropW;
        getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Here the height drives the window. Example: measured height 800 gives wH 792, and
            // crop 16 by 9 then gives v 88 and wW 1408.
            wH = (int) (getMeasuredHeight() * 0.99f);
            float v = (float) wH / cropH;
            wW = (int) (v * cropW);
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        W = getMeasuredWidth();
        H = getMeasuredHeight();
        LogUtil.e("FANW==" + W + "H==" + H);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A 1:1 ratio draws a circle of radius wH/2 centred at (W/2, H/2). The zero defaults for
        // cropW and cropH are equal, so they land here too.
        if (cropH == cropW) {
            clipPath.reset();
            clipPath.addCircle(W / 2, H / 2, wH / 2, Path.Direction.CW);
            // Clipping the circle out before the fill keeps the window undimmed. save() comes
            // after the clip, so restore() keeps the clip, and only the part of the white stroke
            // outside the circle is drawn.
            canvas.clipOutPath(clipPath);
            canvas.save();

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#99000000"));
            canvas.drawRect(0, 0, W, H, paint);
            canvas.restore();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(5);
            canvas.drawCircle(W / 2, H / 2, wH / 2, paint);

        } else {
            Path path = new Path();
            // This is a wW by wH rounded rectangle centred in the view. Example: W 1000 and wW 990
            // give left 5 and right 995. Both corner radii come from Utils.dp2fpx(..., 30).
            path.addRoundRect((W - wW) / 2, (H - wH) / 2, (W - wW) / 2 + wW, (H - wH) / 2 + wH, Utils.dp2fpx(BaseApplication.getContext(), 30), Utils.dp2fpx(BaseApplication.getContext(), 30), Path.Direction.CW);
            canvas.clipOutPath(path);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#99000000"));
            canvas.drawRect(0, 0, W, H, paint);

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(10);
            canvas.drawRoundRect((W - wW) / 2, (H - wH) / 2, (W - wW) / 2 + wW, (H - wH) / 2 + wH, Utils.dp2fpx(BaseApplication.getContext(), 30), Utils.dp2fpx(BaseApplication.getContext(), 30), paint);
        }
    }

    /**
     * Draws the same circle overlay as the square branch of onDraw, but with a 10 px stroke and no
     * save or restore around the clip.
     */
    private void drawCircle(Canvas canvas, Paint paint) {
        Path path = new Path();
        path.addCircle(W / 2, H / 2, wH / 2, Path.Direction.CW);
        canvas.clipOutPath(path);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#99000000"));
        canvas.drawRect(0, 0, W, H, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(10);
        canvas.drawCircle(W / 2, H / 2, wH / 2, paint);
    }


    /**
     * The outline covers the full measured size with corners of radius, and radius is read each
     * time the outline is computed. setRadius alone does not ask for a new outline, so set the
     * radius before calling this.
     */
    public void turnRound() {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(new Rect(0, 0, view.getMeasuredWidth(),
                                view.getMeasuredHeight()),
                        radius);
            }
        });
        setClipToOutline(true);
    }


    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getRadius() {
        return radius;
    }


}
