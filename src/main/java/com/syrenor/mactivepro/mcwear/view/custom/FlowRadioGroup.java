/*
 * A RadioGroup that wraps its children into rows: onMeasure and onLayout walk the visible children
 * with the same running-width rule, so the measured height matches the rows laid out. Gaps come
 * from two styleable dimensions, and setViewIntercept lets the group take touches before its
 * buttons see them.
 */
package com.syrenor.mactivepro.mcwear.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.syrenor.mactivepro.R;

public class FlowRadioGroup extends RadioGroup {

    private boolean viewIntercept;//是否拦截 RadioGroup 点击

    public FlowRadioGroup(Context context) {
        this(context, null);
    }

    int left = 0;//间隙
    int top = 0;//间隙

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowRadioGroup);
        // Index 0 is the horizontal gap and index 1 the vertical gap between rows; both stay 0
        // when unset, since the fallback values are read only when hasValue is true.
        if (a.hasValue(0)) {
            left = (int) a.getDimension(0, -5);
        }
        if (a.hasValue(1)) {
            top = (int) a.getDimension(1, 0);

        }
        a.recycle();

    }

    public void setViewIntercept(boolean intercept) {
        this.viewIntercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When true the group takes each touch stream from its buttons, so none of them can be
        // pressed by touch.
        return viewIntercept;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);//当前RadioGroup的宽度
        int height = 0;//当前RadioGroup的高度
        int row = 0; // 记录第几排
        int tempWidth = 0;//记录摆放的子控件的总宽度
        int tempHeight = 0;//记录摆放的子控件的高度
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            //进行子View度量()
            if (child.getVisibility() != View.GONE) {
                // Measuring with 0, an UNSPECIFIED spec of size 0, lets each child take its
                // natural size whatever the group's width.
                child.measure(0, 0);
                int itemWidth = child.getMeasuredWidth();
                int itemHeight = child.getMeasuredHeight();
                tempWidth += itemWidth + left;//摆放了一个子View后设置tempWidth为当前宽度
                // Every row uses the current child's height, so equal heights are assumed; e.g.
                // height 40 and top 8 gives a bottom of 40 on row 0 and 88 on row 1.
                tempHeight = (itemHeight + top) * row + itemHeight;

                // With width 300, gap 10 and children 100 wide, running widths go 110, 220, then
                // 330 overflows, so the third child starts row 1 with a running width of 110.
                if (tempWidth > width) {//当子控件摆放到头时
                    tempWidth = itemWidth + left;
                    row++;//进入下一个排
                    tempHeight = (itemHeight + top) * row + itemHeight;
                }
            }
        }

        // Only the last visible child's row bottom sets the height; with no visible children it is
        // 0, and padding is not added.
        height += tempHeight;//加上最后一行的高度
        setMeasuredDimension(width, height);//保存

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int row = 0;
        int tempWidth = 0;//记录摆放的子控件的总宽度
        int tempHeight = 0;
        int width = r - l;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                tempWidth += childWidth + left;//摆放了一个子View后设置tempWidth为当前宽度
                tempHeight = (childHeight + top) * row + childHeight;//摆放一个子View后计算当前的高度
                if (tempWidth > width) {//当子控件摆放到头时
                    tempWidth = childWidth + left;
                    row++;//进入下一个排
                    tempHeight = (childHeight + top) * row + childHeight;
                }
                // The running width already includes the gap, so each child's gap lies on its
                // left: the first child spans from the gap to the gap plus its width.
                child.layout(tempWidth - childWidth, tempHeight - childHeight, tempWidth, tempHeight);
            }
        }
    }
}
