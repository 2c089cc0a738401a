/*
 * Draws a solid vertical bar of one colour after each item of a horizontally laid-out RecyclerView
 * except the last one. getItemOffsets reserves the bar's width on each item's right side, and
 * onDraw paints into exactly that reserved strip. Both ask isLast, so the last item gets neither
 * space nor bar.
 */
package com.syrenor.mactivepro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/** a line of the colour resource given between the columns of a horizontal list */
public class LineVerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int width;

    public LineVerDecoration(Context context, int colorResId, int width) {
        paint.setColor(ContextCompat.getColor(context, colorResId));
        this.width = width;
    }

    /**
     * A missing adapter counts as last, so nothing is reserved or drawn then. Otherwise a position
     * of count minus one or beyond is last; with 5 items, position 4 is last.
     */
    private boolean isLast(View view, RecyclerView parent) {
        return parent.getAdapter() == null || parent.getChildAdapterPosition(view) >= parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, isLast(view, parent) ? 0 : width, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isLast(child, parent)) {
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + width, child.getBottom(), paint);
            }
        }
    }
}
