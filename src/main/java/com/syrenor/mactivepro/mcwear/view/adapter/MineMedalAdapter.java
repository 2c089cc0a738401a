/*
 * Shows one medal image per MedalRootBean.Data row by loading the item's reached image with
 * Picasso into the row's ImageView, with dial_default shown until the image arrives.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.entity.MedalRootBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MineMedalAdapter extends BaseQuickAdapter<MedalRootBean.Data, BaseViewHolder> {
    public MineMedalAdapter(@Nullable List<MedalRootBean.Data> data) {
        super(R.layout.item_mine_medal_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalRootBean.Data item) {
        ImageView imageView = helper.getView(R.id.iv_mine_medal_item);
        // Picasso loads the image asynchronously and sets it itself, so convert returns without
        // waiting for the load.
        Picasso.with(mContext)
                .load(item.getReachedImg())
                .placeholder(R.drawable.dial_default)
                .into(imageView);
    }
}
