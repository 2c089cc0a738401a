/*
 * Insets each RecyclerView item by one fixed amount on all four sides, whatever its position or
 * span.
 */
package com.syrenor.mactivepro.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** the same space around every cell of a grid */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public GridItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Neighbouring cells each add their own inset, so gaps between cells are twice space while
        // the outer edges get space once.
        outRect.set(space, space, space, space);
    }
}
