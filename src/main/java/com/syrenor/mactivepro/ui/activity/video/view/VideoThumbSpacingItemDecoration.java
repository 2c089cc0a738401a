/*
 * Adds a leading gap of mSpace pixels before the first thumbnail in a RecyclerView. Only when
 * there are more than ten thumbnails does it add a trailing gap after the last one. Every other
 * item is left flush.
 */
package com.syrenor.mactivepro.ui.activity.video.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VideoThumbSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;
    private int mThumbnailsCount;

    public VideoThumbSpacingItemDecoration(int mSpace, int mThumbnailsCount) {
        this.mSpace = mSpace;
        this.mThumbnailsCount = mThumbnailsCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == 0) {
            outRect.left = mSpace;
            outRect.right = 0;
        } else {
            // With ten or fewer thumbnails no trailing gap is added; e.g. with a count of 8,
            // position 7 gets no right offset.
            if (mThumbnailsCount > 10 && itemPosition == mThumbnailsCount - 1) {
                outRect.left = 0;
                outRect.right = mSpace;
            }else {
                outRect.left = 0;
                outRect.right = 0;
            }
        }
    }
}
