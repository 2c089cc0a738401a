/*
 * Supplies a grid with one tile per sport icon, taken from a fixed list of eleven mipmap resources
 * in array order. getView reuses a recycled GridItemSport when the grid passes one in; otherwise
 * it builds one that fills its cell. It then sets the tile's image from the array slot at that
 * position.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.view.grid.GridItemSport;

/**
 * 运动历史记录中的运动类型list
 *
 */
@SuppressLint("InflateParams")
public class AdapteSportGrid extends BaseAdapter {

    /**
     * The array order sets the tile order. getItem hands back the resource id itself rather than
     * any sport object.
     */
    private int[] mSportIds = {R.mipmap.badminton, R.mipmap.basketball, R.mipmap.mountaineering, R.mipmap.swimming, R.mipmap.table_tennis, R.mipmap.weightlifting
            , R.mipmap.riding, R.mipmap.rope_skipping, R.mipmap.tennis, R.mipmap.treadmill, R.mipmap.yoga};

    private Context mContext;

    public AdapteSportGrid(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mSportIds.length;
    }

    @Override
    public Object getItem(int position) {
        return mSportIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GridItemSport mGridItem;
        if (convertView == null) {
            mGridItem = new GridItemSport(mContext);
            mGridItem.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // The cast holds because this adapter only ever creates GridItemSport views, so any
            // recycled view it gets back is one of them.
            mGridItem = (GridItemSport) convertView;
        }

        // The image is set on every call, recycled or not, so a reused tile never keeps the icon
        // of its previous position.
        mGridItem.mSport.setImageResource(mSportIds[position]);
        return mGridItem;
    }
}
