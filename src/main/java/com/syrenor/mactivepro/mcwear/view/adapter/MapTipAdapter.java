/*
 * Lists map search tips, showing each tip's name and its address only when the address is
 * non-empty, and the ll_map container reports clicks. The first row gets the top_15 background,
 * the last row gets bottom_15, and rows in between get back the background they had when first
 * bound.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;

import java.util.List;

public class MapTipAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {
    public MapTipAdapter(@Nullable List<Tip> data) {
        super(R.layout.item_map_tip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tip item) {
        if (TextUtils.isEmpty(item.getAddress())) {
            helper.setVisible(R.id.tv_map_address, false);
        } else {
            helper.setVisible(R.id.tv_map_address, true);
            helper.setText(R.id.tv_map_address, item.getAddress());
        }

        helper.setText(R.id.tv_map_name, item.getName());

        helper.addOnClickListener(R.id.ll_map);
        View mapView = helper.getView(R.id.ll_map);
        // The row's original background is saved in a view tag the first time the row is bound. A
        // recycled row that earlier got a top or bottom drawable can then have it restored when it
        // lands in the middle.
        if (mapView.getTag(R.id.ll_map) == null) {
            mapView.setTag(R.id.ll_map, new Drawable[]{mapView.getBackground()});
        }
        // The first check wins, so in a one-item list the only row takes the top background.
        if (helper.getAbsoluteAdapterPosition() == 0) {
            helper.setBackgroundRes(R.id.ll_map, R.drawable.top_15);
        } else if (helper.getAbsoluteAdapterPosition() == getData().size() - 1) {
            helper.setBackgroundRes(R.id.ll_map, R.drawable.bottom_15);
        } else {
            mapView.setBackground(((Drawable[]) mapView.getTag(R.id.ll_map))[0]);
        }
    }
}
