/*
 * Backs a grid of watch dial tiles built from a ClockDial list. getView reuses a recycled GridItem
 * or creates one that fills its cell. It shows the dial's image resource as the tile background
 * and labels every tile with the same install string. The list is held by reference, so the
 * caller's changes appear once the adapter is notified.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.mcwear.db.vo.ClockDial;
import com.syrenor.mactivepro.mcwear.view.grid.GridItem;

import java.util.List;

/**
 * 表盘grid列表
 *
 */
public class AdapterGrid extends BaseAdapter {

    private List<ClockDial> mClockDialList;
    private Context mContext;

    public AdapterGrid(Context mContext, List<ClockDial> mClockDialList) {
        this.mClockDialList = mClockDialList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must be non-null, because its size is read here
        // directly.
        return mClockDialList.size();
    }

    @Override
    public Object getItem(int position) {
        return mClockDialList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams") @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GridItem mGridItem;
        if (convertView == null) {
            mGridItem = new GridItem(mContext);
            mGridItem.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mGridItem = (GridItem) convertView;
        }

        // Image and label are reassigned on every bind, so a recycled tile shows the current dial
        // rather than the previous one.
        ClockDial mClockDial=mClockDialList.get(position);

        mGridItem.mImgView.setBackgroundResource(mClockDial.getImageId());
        // The label comes from the application context, not from mContext or the dial, so it is
        // identical on every tile.
        mGridItem.mTvdial.setText( BaseApplication.getContext().getResources().getString(R.string.str_install));
        return mGridItem;
    }
}
