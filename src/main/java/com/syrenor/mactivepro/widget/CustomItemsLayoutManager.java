/*
 * Lays out a horizontal list so that the visible children share the width equally instead of using
 * their own widths, unless the app's language is right-to-left.
 */
package com.syrenor.mactivepro.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.LanguageUtil;

/**
 * desc   : 自定义横向水平布局方式
 */
public class CustomItemsLayoutManager extends LinearLayoutManager {

    private final int itemNum;
    private final int offset;

    public CustomItemsLayoutManager(Context context, int itemNum, int offset) {
        super(context, RecyclerView.HORIZONTAL, false);
        this.itemNum = itemNum;
        this.offset = offset;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Under a right-to-left language, the default layout from super is kept unchanged.
        boolean rtl = LanguageUtil.isRTL(BaseApplication.getContext().getResources());
        if (rtl) {
            return;
        }
        // Each slot is the inner width divided by itemNum, minus offset; for a width of 1000, no
        // padding, itemNum 4 and offset 10, slots are 240 wide, at 0, 240, 480 and 720. An itemNum
        // of zero throws ArithmeticException.
        int itemPerWidth = (getWidth() - getPaddingEnd() - getPaddingStart()) / itemNum - offset;
        for (int j = 0; j < getChildCount(); j++) {
            final View child = getChildAt(j);
            // Only attached children are repositioned, by their child index; each keeps its
            // vertical top and bottom.
            child.layout(getPaddingStart() + j * itemPerWidth, child.getTop(), getPaddingStart() + (j + 1) * itemPerWidth, child.getBottom());
        }
    }

}
