package com.syrenor.mactivepro.mcwear.view.recyclerview;

/** an adapter whose rows can be dragged to another place or swiped away */
public interface IItemTouchHelperAdapter {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
