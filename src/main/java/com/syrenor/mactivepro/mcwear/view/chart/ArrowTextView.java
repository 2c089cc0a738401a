/*
 * Draws a TextView on top of a filled rounded rectangle that has a downward triangle centred below
 * it, forming a speech-bubble tag. The sizes and colour come from the ArrowTextView styleable
 * attributes or from the setters, and each setter redraws the view. Any size still at zero when
 * onDraw runs is replaced there with a pixel default.
 */
package com.syrenor.mactivepro.mcwear.view.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.syrenor.mactivepro.R;

/**
 * 带圆角背景和底部箭头的文本
 */
class ArrowTextView extends TextView {

    // 角标宽度
    private float arrowWidth;
    // 角标高度
    private float arrowHeight;
    // 圆角角度
    private float radius;
    //背景颜色
    private int color;

    public ArrowTextView(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        ini(context, attrs);
    }

    public ArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ini(context, attrs);
    }

    /**
     * The attributes are read by index within R.styleable.ArrowTextView: 3 is radius, 1 arrow
     * width, 0 arrow height, and 2 colour, which defaults to opaque red.
     */
    private void ini(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ArrowTextView);
        radius = typedArray.getDimension(3, 0f);
        arrowWidth = typedArray.getDimension(1, 0f);
        arrowHeight = typedArray.getDimension(0, 0f);
        color = typedArray.getColor(2, 0xffff0000);
        typedArray.recycle();
    }

    /**
     * This constructor skips ini, so the sizes and colour stay 0 until a setter runs, and onDraw
     * falls back to its defaults.
     */
    public ArrowTextView(Context context) {
        super(context);
    }

    public void setArrowWidth(float arrowWidth) {
        this.arrowWidth = arrowWidth;
        invalidate();
    }

    public void setArrowHeight(float arrowHeight) {
        this.arrowHeight = arrowHeight;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setBgColor(int color) {
        this.color = color;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Paint localPaint = new Paint();
        // A colour of 0, which is fully transparent, is treated as unset and drawn as red.
        localPaint.setColor(color == 0 ? 0xffff0000 : color);
        localPaint.setAntiAlias(true);

        // Each default is written back into its field, so it is used on every later draw.
        // COMPLEX_UNIT_PX returns the number unchanged, so the defaults are 5, 20 and 15 pixels on
        // any screen density.
        if (radius == 0) {
            radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 5, getResources().getDisplayMetrics());
        }

        if (arrowWidth == 0) {
            arrowWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20, getResources().getDisplayMetrics());
        }

        if (arrowHeight == 0) {
            arrowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 15, getResources().getDisplayMetrics());
        }

        int width = getWidth();
        // The box gets the height minus the arrow; for example, a height of 100 and an arrow of 15
        // give a box from 0 to 85, with the arrow tip at 100.
        Float fullHeight = getHeight() - arrowHeight;
        RectF bgRectf = new RectF(0, 0, getWidth(), fullHeight);
        canvas.drawRoundRect(bgRectf, radius, radius, localPaint);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);

        // width / 2 is integer division done before the conversion to float, so a width of 101
        // gives a centre of 50.
        float halfWidth = width / 2;
        float centerX = halfWidth;
        float startX = centerX;
        float startY = fullHeight + arrowHeight;
        float middleX = centerX - arrowWidth / 2;
        // The triangle's base sits 1 pixel inside the box so that no gap shows between the box and
        // the arrow.
        float middleY = fullHeight - 1;
        float endX = centerX + arrowWidth / 2;
        float endY = fullHeight - 1;
        path.moveTo(startX, startY);
        path.lineTo(middleX, middleY);
        path.lineTo(endX, endY);
        path.lineTo(startX, startY);
        path.close();

        canvas.drawPath(path, localPaint);
        // The parent draws the text after the background and arrow, so the text appears on top of
        // them.
        super.onDraw(canvas);
    }
}
