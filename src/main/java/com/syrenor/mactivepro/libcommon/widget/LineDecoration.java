/*
 * Draws a divider below list rows. getItemOffsets reserves height pixels under a row and onDraw
 * fills that gap with the paint's colour. Both ask hasLine, so the reserved space and the drawing
 * agree. The margins and the final-line choice are read on each layout and draw pass, so set them
 * before the list lays out.
 */
package com.syrenor.mactivepro.libcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the colour and height given under each row of a list, indented by the margins; the
 * last row gets one only with {@link #needFinalLine(boolean)}.
 */
public class LineDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;
    private int marginLeft;
    private int marginRight;
    private boolean finalLine;

    public LineDecoration(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void needFinalLine(boolean finalLine) {
        this.finalLine = finalLine;
    }

    /**
     * A row gets a line when it still has an adapter position and is not the last. With five
     * items, positions 0 to 3 get one, and position 4 only when finalLine is set.
     */
    private boolean hasLine(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position != RecyclerView.NO_POSITION && (finalLine || position < count - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, hasLine(view, parent) ? height : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasLine(child, parent)) {
                // The rectangle spans the list's padded width less both margins, from the row's
                // bottom down by height, inside the space getItemOffsets reserved.
                canvas.drawRect(parent.getPaddingLeft() + marginLeft, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - marginRight, child.getBottom() + height, paint);
            }
        }
    }
}
