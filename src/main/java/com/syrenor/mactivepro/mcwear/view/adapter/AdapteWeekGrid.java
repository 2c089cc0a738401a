/*
 * Feeds a grid of seven day labels, Monday first, for choosing days of the week. getView reuses a
 * passed-in GridItemDay or builds one that fills its cell. It then sets the label from the string
 * resource id at that position. getItem returns that resource id, not the text.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.grid.GridItemDay;

/**
 * 选择星期adapter
 *
 */
@SuppressLint("InflateParams")
public class AdapteWeekGrid extends BaseAdapter {

    private int[] mDayIds = {R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday,
            R.string.sunday};

    private Context mContext;

    public AdapteWeekGrid(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mDayIds.length;
    }

    @Override
    public Object getItem(int position) {
        return mDayIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemDay mGridItem;
        if (convertView == null) {
            mGridItem = new GridItemDay(mContext);
            mGridItem.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // The cast holds because this adapter only ever produces GridItemDay views.
            mGridItem = (GridItemDay) convertView;
        }

        // setText with an int id resolves the string from resources, so the labels follow the
        // device language.
        mGridItem.mDay.setText(mDayIds[position]);
        return mGridItem;
    }
}
