/*
 * An ItemTouchHelper callback that turns RecyclerView drags and swipes into calls on an
 * IItemTouchHelperAdapter. It also notifies view holders that implement IItemTouchHelperViewHolder
 * when touch handling starts and ends.
 */
package com.syrenor.mactivepro.mcwear.view.recyclerview;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private IItemTouchHelperAdapter mAdapter;

    /**
     * The default swipe direction is right only. The second constructor replaces it with any
     * ItemTouchHelper direction flags.
     */
    private int swipeFlags = ItemTouchHelper.RIGHT;

    public MyItemTouchHelperCallback(IItemTouchHelperAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    //添加 swipeflag
    public MyItemTouchHelperCallback(IItemTouchHelperAdapter mAdapter, int swipeFlags) {
        this.mAdapter = mAdapter;
        this.swipeFlags = swipeFlags;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Dragging is allowed in all four directions, so grid layouts can move items sideways.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press dragging off, a drag begins only when ItemTouchHelper.startDrag is
        // called explicitly.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move is accepted. The adapter must reorder its
        // data and notify it. An unbound holder gives RecyclerView.NO_POSITION, which is passed
        // through unchanged.
        mAdapter.onItemMove(source.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The adapter is expected to remove the swiped item from its data.
        mAdapter.onItemDismiss(viewHolder.getBindingAdapterPosition());
    }

    /**
     * 选中Item时候会调用
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The holder is told only when a drag or swipe starts, not when the state returns to idle.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof IItemTouchHelperViewHolder) {
                IItemTouchHelperViewHolder itemViewHolder = (IItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 拖拽结束后调用
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The base class resets the view's translation first; then the holder can restore its own
        // look.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof IItemTouchHelperViewHolder) {
            IItemTouchHelperViewHolder itemViewHolder = (IItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

}
