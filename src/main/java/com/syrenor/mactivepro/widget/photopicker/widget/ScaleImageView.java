/*
 * An image view the user drags and pinch-zooms by changing the view's own translation and scale
 * properties, with optional rotation, and from which the region under a centred crop window is
 * cut. A size setter registers a layout listener that fixes the window wW by wH from the measured
 * size and the cropW:cropH ratio. That listener also derives the zoom limits from the window and
 * from the drawable size read in onLayout. Touch input updates translationX, translationY and
 * scale. On release, boundarySpringBack animates the translation back so the scaled view still
 * spans the window. getCropBitmap maps the window back to bitmap offsets from the same fields and
 * resamples the region to cropW by cropH.
 */
package com.syrenor.mactivepro.widget.photopicker.widget;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.syrenor.mactivepro.libcommon.utils.LogUtil;

public class ScaleImageView extends androidx.appcompat.widget.AppCompatImageView {


    private static final int MODE_MOVE = 1;
    private static final int MODE_ZOOM = 2;

    /**
     * 0 means no gesture, MODE_MOVE means a one-finger drag, and MODE_ZOOM means a second finger
     * is down.
     */
    private int moveType = 0;



    /**
     * These accumulate the drag and mirror the view's translation, so the spring-back and crop
     * maths can read them.
     */
    private float translationX = 0;
    private float translationY = 0;

    /**
     * This starting scale is applied in onLayout before any gesture.
     */
    private float scale = 2.01f;
    private float maxScale = 2.5f;

    private float minScale = 1f;

    /**
     * actionX and actionY hold the last raw touch point. spacing and degree hold the finger
     * distance and angle when the second finger went down. rotation holds the accumulated gesture
     * rotation.
     */
    private float actionX;
    private float actionY;
    private float spacing;
    private float degree;
    private float rotation;

    /**
     * W and H are the measured view size, and dW and dH are the drawable's intrinsic size.
     */
    private int W, H, dW, dH;
    private int cropW = 500;
    private int cropH = 500;


    private boolean enabledTouch = true;
    private boolean enabledRotation = false;
    private boolean enabledTranslation = true;

    private ValueAnimator mAnimator;

    /**
     * The window stays at this default until a size setter's listener runs.
     */
    private int wW = 1080;
    private int wH = 1080;

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable lets the ImageView touch handling consume ACTION_DOWN, so the rest of
        // the gesture reaches onTouchEvent.
        setClickable(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        W = getMeasuredWidth();
        H = getMeasuredHeight();
        LogUtil.e("FAN1W==" + W + "H==" + H);
        // A drawable must be set before layout, because getDrawable() is used without a null
        // check.
        dW = getDrawable().getIntrinsicWidth();
        dH = getDrawable().getIntrinsicHeight();
        // The current scale is reapplied on every layout pass.
        setScaleX(scale);
        setScaleY(scale);

    }

    public int getdW() {
        return dW;
    }

    public int getdH() {
        return dH;
    }

    public int getwH() {
        return wH;
    }

    public int getwW() {
        return wW;
    }

    public void setCropWindowSize(int cropW, int cropH) {
        this.cropW = cropW;
        this.cropH = cropH;

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: measured width 1000 and crop 500 by 500 give a 990 by 990 window. A
                // 2000 by 1500 drawable then gives minScale max(0.495, 0.66) = 0.66 and maxScale
                // min(1.98, 1.98) = 1.98, and maxScale is never left below minScale.
                wW = (int) (getMeasuredWidth() * 0.99f);
                float v = (float) wW / cropW;
                wH = (int) (v * cropH);
                W = getMeasuredWidth();
                H = getMeasuredHeight();
                minScale = Math.max((float) wW / dW, (float) wH / dH);
                maxScale = Math.min((float) wW / ScaleImageView.this.cropW, (float) wH / ScaleImageView.this.cropH);
                maxScale = Math.max(minScale, maxScale);
            }
        });
    }

    public void setHeightCropWindowSize(int cropW, int cropH) {
        this.cropH = cropH;
        this.cropW = cropW;
        getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            wH = (int) (getMeasuredHeight() * 0.99f);
            float v = (float) wH / cropH;
            wW = (int) (v * cropW);
            W = getMeasuredWidth();
            H = getMeasuredHeight();
            minScale = Math.max((float) wW / dW, (float) wH / dH);
            maxScale = Math.min((float) wW / ScaleImageView.this.cropW, (float) wH / ScaleImageView.this.cropH);
            maxScale = Math.max(minScale, maxScale);
        });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (enabledTouch) {
            // The mask strips the pointer index, so POINTER_DOWN and POINTER_UP match for any
            // finger.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    moveType = MODE_MOVE;
                    // Raw screen coordinates are used because translating the view shifts its
                    // local coordinates under the finger.
                    actionX = event.getRawX();
                    actionY = event.getRawY();
                }
                break;
                case MotionEvent.ACTION_POINTER_DOWN: {
                    moveType = MODE_ZOOM;
                    spacing = getSpacing(event);
                    degree = getDegree(event);
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    if (moveType == MODE_MOVE) {
                        if (enabledTranslation) {
                            translationX += event.getRawX() - actionX;
                            translationY += event.getRawY() - actionY;
                            setTranslationX(translationX);
                            setTranslationY(translationY);
                            actionX = event.getRawX();
                            actionY = event.getRawY();
                        }
                    } else if (moveType == MODE_ZOOM) {
                        // Scale is multiplied by the ratio of the current finger distance to the
                        // distance at second-finger down, then clamped to the range minScale to
                        // maxScale. Example: 200 to 300 gives a factor of 1.5.
                        scale *= getSpacing(event) / spacing;
                        if (scale < minScale) {
                            scale = minScale;
                        }
                        if (scale > maxScale) {
                            scale = maxScale;
                        }
                        setScaleX(scale);
                        setScaleY(scale);

                        if (enabledRotation) {
                            rotation += getDegree(event) - degree;
                            // Rotation is wrapped so it stays between -360 and 360.
                            if (rotation > 360) {
                                rotation -= 360;
                            }
                            if (rotation < -360) {
                                rotation += 360;
                            }
                            setRotation(rotation);
                        }
                    }
                }
                break;
                case MotionEvent.ACTION_UP: {
                    moveType = 0;
                    boundarySpringBack();
                }
                break;
                case MotionEvent.ACTION_POINTER_UP: {
                    // Lifting one of two fingers ends the zoom, and the remaining finger does not
                    // drag until a new ACTION_DOWN.
                    moveType = 0;
                }
                break;
                case MotionEvent.ACTION_CANCEL: {
                    moveType = 0;
                    boundarySpringBack();
                }
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    private void boundarySpringBack() {
        LogUtil.e("intrinsicHeight==" + getDrawable().getIntrinsicHeight() + "  H==" + H);
        // disX and disY are half of how much the scaled view exceeds the window, which bounds the
        // translation. Example: W 1000, scale 1.5 and wW 990 give disX 255, so translationX 300
        // springs back to 255.
        int disX = (int) ((W * scale - wW) / 2);
        int disY = (int) ((H * scale - wH) / 2);

        int tox = (int) translationX, toy = (int) translationY;

        if (translationX > disX) {
            tox = disX;
            toy = (int) translationY;
        }
        if (-translationX > disX) {
            tox = -disX;
            toy = (int) translationY;
        }
        if (translationY > disY) {
            toy = disY;
        }
        if (-translationY > disY) {
            toy = -disY;
        }

        // Targets equal to the current translation mean no bound was exceeded, so no animation
        // runs.
        if (tox == (int) translationX && toy == (int) translationY) {
            return;
        }
        mAnimator = ValueAnimator.ofObject(new TypeEvaluator<PointF>() {
            @Override
            public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
                // This interpolates linearly between the two points, and the
                // DecelerateInterpolator shapes the fraction.
                float x = startValue.x + fraction * (endValue.x - startValue.x);
                float y = startValue.y + fraction * (endValue.y - startValue.y);
                return new PointF(x, y);
            }
        }, new PointF(translationX, translationY), new PointF(tox, toy));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                Log.e("111", "x>>>" + point.x + "y>>>" + point.y);
                // The fields are written on every frame, so a new drag continues from the animated
                // position.
                translationX = point.x;
                translationY = point.y;

                setTranslationX(translationX);
                setTranslationY(translationY);

            }
        });
        mAnimator.setDuration(200);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.start();

    }

    /**
     * Needs at least two pointers, and only pointer indices 0 and 1 are measured.
     */
    private float getSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Returns the angle of the line between the first two pointers, in degrees from -180 to 180.
     */
    private float getDegree(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(y, x));
    }

    public void setEnabledTouch(boolean enabledTouch) {
        this.enabledTouch = enabledTouch;
    }

    public void setEnabledRotation(boolean enabledRotation) {
        this.enabledRotation = enabledRotation;
    }

    public void setEnabledTranslation(boolean enabledTranslation) {
        this.enabledTranslation = enabledTranslation;
    }

    /**
     * This changes only the view property, not the rotation field that gestures add to.
     */
    public void setRotation(int rotation) {
        setRotation((float) rotation);
    }

    /**
     * closeEnabled true keeps the current enable flags, and false restores the defaults. The scale
     * returns to 1, not to the starting 2.01.
     */
    public void reset(boolean closeEnabled) {
        translationX = 0;
        translationY = 0;
        scale = 1f;
        rotation = 0;
        actionX = 0;
        actionY = 0;
        spacing = 0;
        degree = 0;
        moveType = 0;

        if (!closeEnabled) {
            enabledTouch = true;
            enabledRotation = false;
            enabledTranslation = true;
        }

        setScaleX(1f);
        setScaleY(1f);
        setRotation(0);
        setTranslationX(0);
        setTranslationY(0);
    }


    public Bitmap getCropBitmap() {
        try {
            // The window's offset inside the scaled view is divided by scale, and the result is
            // used directly as bitmap pixel offsets. Example: W 1000, window 990, scale 1.5 and no
            // translation give x 170 and w 660, and a translation of +100 gives x 103.
            int disX = (int) ((W * scale - wW) / 2);
            int disY = (int) ((H * scale - wH) / 2);
            int x = (int) ((disX - translationX) / scale);
            int y = (int) ((disY - translationY) / scale);
            int w = (int) (wW / scale);
            int h = (int) (wH / scale);
            // A drawable that is not a BitmapDrawable, or a region createBitmap rejects, throws
            // into the catch, which returns null.
            Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
            Log.e("fan", "getTranslationX()" + getTranslationX() + "  x==" + x + "  w=" + w + "  width=" + bitmap.getWidth());
            Log.e("fan", "getTranslationY()" + getTranslationY() + "  y==" + y + "  h=" + h + "  height=" + bitmap.getHeight());
            // A region that runs past the bitmap's right or bottom edge is cut short. Example:
            // width 800, x 170 and w 660 give a width of 800 - 170 - 1 = 629.
            Bitmap bitmap1 = Bitmap.createBitmap(bitmap, x, y, x + w > bitmap.getWidth() ? bitmap.getWidth() - x - 1 : w, y + h > bitmap.getHeight() ? bitmap.getHeight() - y - 1 : h);
            // The output is always cropW by cropH, whatever the zoom level.
            return getSmallBitmap(bitmap1, cropW, cropH);
        } catch (Exception e) {
            Log.e("fan", e.toString());
            return null;
        }
    }

    public Bitmap getSmallBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        //获得图片的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeigh = ((float) newHeight) / height;
        //取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeigh, 0, 0);
        //得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, matrix, new Paint());
        return newBitmap;
    }
}
