/*
 * A base RecyclerView holder that inflates its given layout into the parent without attaching it.
 * Subclasses bind data by overriding refreshData, which does nothing here.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRyHolder<T> extends RecyclerView.ViewHolder {
    public BaseRyHolder(int layoutRes, ViewGroup viewGroup, int viewType) {
        super(((LayoutInflater) viewGroup.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(layoutRes, viewGroup, false));
    }

    public void refreshData(T t, int position) {

    }
}
