/*
 * A ViewPager whose drag paging stays off until setSwipeEnabled(true) is called, because the flag
 * defaults to false.
 */
package com.syrenor.mactivepro.mcwear.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    private boolean isSwipeEnabled; // 是否可以滑动 ,true 滑动 false 不可以滑动

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With swiping disabled, touches on the pager itself are not consumed, so it never scrolls
        // by drag.
        if (!isSwipeEnabled) return false;
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // Not intercepting leaves gestures with the pages' children.
        if (!isSwipeEnabled) return false;
        return super.onInterceptTouchEvent(event);
    }

    /**
     * 设置ViewPager是否可以左右滑动
     *
     * @param swipeEnabled false不可以滑动
     */
    public void setSwipeEnabled(boolean swipeEnabled) {
        this.isSwipeEnabled = swipeEnabled;
    }
}
