/*
 * Callback that receives the int position of a selected item.
 */
package com.syrenor.mactivepro.ui.fragment.sleep;

public interface SelectedListener {
    public void onSelected(int index);
}
