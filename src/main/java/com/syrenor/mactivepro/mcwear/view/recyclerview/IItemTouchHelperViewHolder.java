package com.syrenor.mactivepro.mcwear.view.recyclerview;

/** a row told when a drag or swipe of it starts and ends */
public interface IItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
