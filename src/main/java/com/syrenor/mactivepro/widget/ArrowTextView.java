/*
 * Draws a filled speech-bubble background behind the TextView's text: a rounded rectangle with a
 * triangular arrow pointing down from the middle of its bottom edge, both in one colour. Sizes and
 * colour come from styled attributes or from setters, and each setter calls invalidate so the next
 * onDraw uses the new value. Any size left at zero is replaced by a pixel default during drawing.
 */
package com.syrenor.mactivepro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.syrenor.mactivepro.R;

public class ArrowTextView extends TextView {
    private float arrowHeight; //箭头高度
    private float arrowWidth; //箭头宽度
    private float radius;   //倒圆角
    private int color;  //背景颜色


    public ArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ini(context,attrs);
    }

    /**
     * Attributes are read by raw index (0 arrow height, 1 arrow width, 2 colour, 3 radius), so
     * these indices must match the order of the ArrowTextView styleable entries.
     */
    private void ini(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowTextView);
        radius = typedArray.getDimension(3,0);
        arrowWidth = typedArray.getDimension(1,0);
        arrowHeight = typedArray.getDimension(0,0);
        color = typedArray.getColor(2,Color.RED);
        typedArray.recycle();
    }

    public ArrowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ini(context,attrs);
    }

    /**
     * This constructor skips ini, so every field starts at zero; onDraw then paints red and uses
     * the default sizes.
     */
    public ArrowTextView(Context context) {
        super(context);
    }

    public void setArrowWidth(float arrowWidth){
        this.arrowWidth = arrowWidth;
        invalidate();
    }
    public void setArrowHeight(float arrowHeight){
        this.arrowHeight = arrowHeight;
        invalidate();
    }
    public void setRadius(float radius){
        this.radius = radius;
        invalidate();
    }

    public void setBgColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        // A colour of 0 (fully transparent) counts as unset and is drawn red.
        paint.setColor(color==0 ? Color.RED : color); //设置箭头颜色
        paint.setAntiAlias(true); //抗锯齿

        //默认倒角
        if (radius==0) radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,5, getResources().getDisplayMetrics());
        //默认箭头宽度
        if (arrowWidth==0) arrowWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,20,getResources().getDisplayMetrics());
        //默认箭头高度
        if (arrowHeight==0) arrowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,15,getResources().getDisplayMetrics());

        // The zero checks above write their defaults back into the fields as raw pixels (5, 20 and
        // 15), with no density scaling.
        int centerX = this.getWidth() / 2; // 控件的中心横坐标，三角形顶点位置
        // The rectangle stops arrowHeight above the bottom so the arrow fits below it; for a
        // height of 100 and an arrowHeight of 15, the rectangle spans 0 to 85 and the tip sits at
        // 100.
        Float ph = getHeight() - arrowHeight;
        //矩形底边位置
        RectF rect = new RectF(0, 0, getWidth(), ph );
        //绘制圆角图形
        canvas.drawRoundRect(rect,radius,radius,paint);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(centerX, ph+arrowHeight);// 此点为三角形的顶点
        // The arrow's base is placed one pixel inside the rectangle so no gap shows between the
        // two shapes.
        path.lineTo(centerX - arrowWidth / 2, ph - 1);// 到达一个点
        path.lineTo(centerX + arrowWidth / 2, ph - 1);// 到达一个点
        path.lineTo(centerX, ph+arrowHeight);// 回到起始点形成封闭区间

        path.close();// 封闭
        canvas.drawPath(path, paint);
        // The text is drawn last so it sits on top of the background.
        super.onDraw(canvas);
    }
}
