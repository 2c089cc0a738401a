package com.syrenor.mactivepro.mcwear.view.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/** starts the drag of a row (from its handle) */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
