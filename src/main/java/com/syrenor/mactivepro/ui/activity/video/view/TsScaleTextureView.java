/*
 * Lets the user drag, pinch-zoom and twist a TextureView, and turns the result into a crop
 * rectangle. Touch events update the shared fields translationX/translationY, scale and rotation,
 * then push them onto the view's own translation, scale and rotation properties. On release,
 * boundarySpringBack animates the offset back so the scaled content still covers the crop window.
 * The crop window size is set only when a global layout runs after setWidthCropWindowSize or
 * setHeightCropWindowSize has been called. getCrop reads that size together with the current scale
 * and offset.
 */
package com.syrenor.mactivepro.ui.activity.video.view;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import com.syrenor.mactivepro.libcommon.utils.LogUtil;

/**
 * 自定义 TextureView 支持缩放 移动 获取裁剪尺寸 旋转 等操作 不能在xml覆写设置scale等
 */
public class TsScaleTextureView extends TextureView {
    /**
     * Accumulated offset in screen pixels, tracked here because the view's translation is
     * rewritten on every move and every animation frame.
     */
    private float translationX = 0;
    private float translationY = 0;
    /**
     * Zoom factor applied to both axes; pinch gestures multiply it and clamp it to
     * minScale..maxScale (1.01 to 2.5).
     */
    private float scale = 1.01f;
    /**
     * Accumulated twist in degrees, kept within -360..360 by the move handler.
     */
    private float rotation;

    private float maxScale = 2.5f;
    private float minScale = 1.01f;

    /**
     * Measured size from onLayout; the spring-back and crop maths treat it as the unscaled content
     * size.
     */
    private int viewWidth, viewHeight;
    //记录监听触摸
    private float actionX, actionY;
    /**
     * Set to 2 by a second finger; after ACTION_POINTER_UP it is 0, so a remaining finger moves
     * nothing until the next ACTION_DOWN.
     */
    private int moveType; // 0 不操作 1 移动 2 缩放旋转
    /**
     * Finger distance and angle captured at ACTION_POINTER_DOWN, the baselines for pinch scale and
     * twist.
     */
    private float spacing, degree;
    private boolean enabledTouch = true;//是否开启触摸 默认开启
    private boolean enabledRotation = true;//默认开启旋转
    private boolean enabledTranslation = true;//默认开启拖拽移动

    /**
     * Crop window size in view pixels; it stays zero until a crop-size layout callback has run.
     */
    private int cropWindowWidth, cropWindowHeight;

    public TsScaleTextureView(Context context) {
        this(context, null);
    }

    public TsScaleTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TsScaleTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Being clickable makes super.onTouchEvent return true, so the view keeps receiving the
        // rest of each gesture.
        setClickable(true);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Records the size used later by boundarySpringBack and getCrop.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        LogUtil.e("FAN1W==" + viewWidth + "H==" + viewHeight);

        // Reapplies the tracked scale after every layout, overwriting any scale set elsewhere,
        // such as in XML.
        setScaleX(scale);
        setScaleY(scale);
    }

    /**
     * 以View宽度为准 按 宽/高 比例设置裁剪窗口尺寸
     *
     * @param w 宽比
     * @param h 高比
     */
    public void setWidthCropWindowSize(final int w, final int h) {
        // The listener is never removed, so it runs on every global layout and follows later width
        // changes.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int measuredWidth = getMeasuredWidth();
                // For a 1080-pixel-wide view and a 16:9 ratio, scale is 1080/16 = 67.5 and the
                // window is 1080 by 607 (67.5*9 = 607.5, truncated).
                float scale = (float) measuredWidth / w;
                int measuredHeight = (int) (scale * h);
                cropWindowWidth = measuredWidth;
                cropWindowHeight = measuredHeight;
            }
        });
    }

    /**
     * 以View高度为准 按 宽/高 比例设置裁剪窗口尺寸
     *
     * @param w 宽比
     * @param h 高比
     */
    public void setHeightCropWindowSize(final int w, final int h) {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int measuredHeight = getMeasuredHeight();
                // For a 1920-pixel-high view and a 3:4 ratio, scale is 480 and the window is 1440
                // by 1920.
                float scale = (float) measuredHeight / h;
                int measuredWidth = (int) (scale * w);
                cropWindowHeight = measuredHeight;
                cropWindowWidth = measuredWidth;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (enabledTouch) {
            // Masking strips the pointer index, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match
            // for any finger.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    moveType = 1;
                    // Raw screen coordinates are used because getX/getY are relative to this view,
                    // which itself moves while it is dragged.
                    actionX = event.getRawX();
                    actionY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    moveType = 0;
                    boundarySpringBack();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    moveType = 2;
                    spacing = getSpacing(event);
                    degree = getDegree(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (moveType == 1) {
                        if (enabledTranslation) {
                            // Adds only the change since the last event, then moves the reference
                            // point, so the offset accumulates across events.
                            translationX = translationX + event.getRawX() - actionX;
                            translationY = translationY + event.getRawY() - actionY;
                            setTranslationX(translationX);
                            setTranslationY(translationY);
                            actionX = event.getRawX();
                            actionY = event.getRawY();
                        }
                    } else if (moveType == 2) {
                        float newDist = getSpacing(event);
                        // Multiplies the current factor by the ratio of the finger distance to the
                        // pointer-down distance, then clamps it; e.g. 200 to 300 pixels turns 1.2
                        // into 1.8.
                        scale = scale * newDist / spacing;
                        if (scale < minScale) scale = minScale;
                        if (scale > maxScale) scale = maxScale;
                        setScaleX(scale);
                        setScaleY(scale);
                        //旋转
                        if (enabledRotation) {
                            float newDegree = getDegree(event);
                            // Adds the change in angle of the line between the two fingers since
                            // pointer-down; wrapping by 360 keeps the value within -360..360
                            // without changing the visible angle.
                            rotation = rotation + newDegree - degree;
                            if (rotation > 360) {
                                rotation -= 360;
                            }
                            if (rotation < -360) {
                                rotation += 360;
                            }
                            setRotation(rotation);
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting either of two fingers ends the gesture.
                    moveType = 0;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    moveType = 0;
                    boundarySpringBack();
                    break;
            }
        }
        // Every event is passed on, so normal click handling still runs.
        return super.onTouchEvent(event);
    }

    /**
     * The most recent spring-back animation.
     */
    private ValueAnimator mAnimator;

    /**
     * 边界弹回
     * x 阈值 (viewWidth*scale-cropWindowWidth)/2
     * y 阈值 (viewHeight*scale-cropWindowHeight)/2
     */
    private void  boundarySpringBack() {
        int x;
        int y;
        // x0 and y0 are how far the scaled content extends past the crop window on each side. E.g.
        // a 1080-wide view at scale 1.5 with a 1080 window gives x0 = (1620-1080)/2 = 270, so
        // translationX is pulled back into -270..270.
        int x0 = (int) ((viewWidth * scale - cropWindowWidth) / 2);
        int y0 = (int) ((viewHeight * scale - cropWindowHeight) / 2);
        if (translationX > x0) {
            x = x0;
            y = (int) translationY;
        } else {
            x = (int) translationX;
            y = (int) translationY;
        }
        if (-translationX > x0) {
            x = -x0;
            y = (int) translationY;
        }
        if (translationY > y0) {
            y = y0;
        }
        if (-translationY > y0) {
            y = -y0;
        }
        // The animation runs whenever either target coordinate is non-zero, moving the offset from
        // its current value to (x, y).
        if (x != 0 || y != 0) {
            // The evaluator interpolates each axis linearly; the DecelerateInterpolator set below
            // shapes the fraction it receives.
            mAnimator = ValueAnimator.ofObject(new TypeEvaluator<PointF>() {
                @Override
                public PointF evaluate(float fraction, PointF startValue,
                                       PointF endValue) {
                    // Interpolates from the current offset toward the target.
                    return new PointF(startValue.x + (endValue.x - startValue.x) * fraction,
                            startValue.y + (endValue.y - startValue.y) * fraction);
                }
            }, new PointF(translationX, translationY), new PointF(x, y));
            // Each frame writes the point back into the tracked fields, so a later drag or getCrop
            // continues from the animated position.
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    PointF pf = (PointF) animation.getAnimatedValue();
                    Log.e("111", "x>>>"+pf.x+"y>>>"+pf.y);
                    translationX=pf.x;
                    translationY=pf.y;
                    setTranslationX(translationX);
                    setTranslationY(translationY);
                }
            });
            mAnimator.setDuration(100);
            mAnimator.setInterpolator(new DecelerateInterpolator());
            mAnimator.start();
        }
    }

    /**
     * 获取裁剪尺寸参数 x y w h
     *
     * @return {x, y, w, h}，出错时返回 null
     */
    public int[] getCrop() {
        try {
            int x, y, w, h;
            // bl and bt are the margins between the scaled content edge and the crop window at
            // zero offset. Subtracting the offset and dividing by scale maps the window's top-left
            // corner back to unscaled view pixels. E.g. viewWidth 1080, scale 2, window width
            // 1080, translationX 100: bl = 540, x = 220, w = 540.
            int bl = (int) ((viewWidth * scale - cropWindowWidth) / 2);
            int bt = (int) ((viewHeight * scale - cropWindowHeight) / 2);
            x = (int) ((bl - translationX) / scale);
            y = (int) ((bt - translationY) / scale);
            w = (int) (cropWindowWidth / scale);
            h = (int) (cropWindowHeight / scale);
            int[] params = new int[4];
            params[0] = x;
            params[1] = y;
            params[2] = w;
            params[3] = h;
            LogUtil.e("bl==" + bl + "  bt==" + bt);
            LogUtil.e("x==" + x + "  y==" + y + "  w==" + w + "  h" + h);
            return params;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取两点之间的距离 用来获取缩放比例
     */
    private float getSpacing(MotionEvent event) {
        // Uses only the first two pointers by index, so any further finger is ignored.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 获取TextureView旋转的角度
     */
    private float getDegree(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        // atan2 gives an angle in -180..180 degrees for the line from pointer 1 to pointer 0.
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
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
     * 旋转
     *
     * @param rotationAngle 旋转角度
     */
    public void setRotation(int rotationAngle) {
        // Only the view property changes; the tracked rotation field keeps its value, and the next
        // twist builds on that field.
        setRotation((float) rotationAngle);
    }

    /**
     * 重置
     *
     * @param enabled false 时恢复默认的触摸、旋转、拖拽开关
     */
    public void reset(boolean enabled) {
        translationX = 0;
        translationY = 0;
        scale = 1f;
        rotation = 0;

        actionX = 0;
        actionY = 0;
        spacing = 0;
        degree = 0;
        moveType = 0;
        //所有尺寸归零 给了个默认值
        if (!enabled) {
            enabledTouch = true;
            enabledRotation = false;
            enabledTranslation = true;
        }

        // Applies the cleared state to the view at once, without waiting for the next layout.
        setScaleX(1);
        setScaleY(1);
        setRotation(0);
        setTranslationX(0);
        setTranslationY(0);
    }
}
