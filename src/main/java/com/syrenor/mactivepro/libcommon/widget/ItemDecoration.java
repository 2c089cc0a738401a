package com.syrenor.mactivepro.libcommon.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of dividerHeight under every item and topHeight above the first item, and fills
 * each gap with the divider color.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint = new Paint();
    private float mDividerHeight;
    private int mHeight;
    private int mTopHeight;//第一个item头部的高度

    public ItemDecoration(int dividerColor,int dividerHeight,int topHeight){
        mPaint.setAntiAlias(true);
        mPaint.setColor(dividerColor);
        // The same height is kept as an int for offsets and as a float for drawing.
        this.mHeight=dividerHeight;
        this.mTopHeight=topHeight;
        mDividerHeight=dividerHeight;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only adapter position 0 gets the top gap. A view with no adapter position (-1) does not.
        if(parent.getChildAdapterPosition(view)==0){
            outRect.top=mTopHeight;
        }
        outRect.bottom=mHeight;
    }

    @Override
    public void onDraw(Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //获取有多少个View
        int childViewCount=parent.getChildCount();

        //循环每个view
        for (int i=0;i<childViewCount;i++){
            View view=parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            // The strip spans from dividerHeight above a child's top down to that top, which is
            // the previous item's bottom gap (topHeight for the first item). For example, top 100
            // with height 2 draws from 98 to 100.
            float top=view.getTop() - (position==0 ? mTopHeight : mDividerHeight);
            float left=parent.getPaddingLeft();
            float childTop=view.getTop();
            // Horizontally the strip stays within the parent's left and right padding.
            c.drawRect(left, top, parent.getWidth() - parent.getPaddingRight(), childTop, mPaint);
            if (position == state.getItemCount() - 1) {
                c.drawRect(left, view.getBottom(), parent.getWidth() - parent.getPaddingRight(), view.getBottom() + mDividerHeight, mPaint);
            }

        }
    }
}
