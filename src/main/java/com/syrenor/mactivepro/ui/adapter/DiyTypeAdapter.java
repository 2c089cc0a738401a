/*
 * Shows a row of images in item_dial_type: the entry at position 0 is a drawable resource ID
 * stored as a string, and every other entry is an image source loaded with a circular crop.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;

import java.util.List;

public class DiyTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DiyTypeAdapter(List<String> data ) {
        super(R.layout.item_dial_type,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The first entry must parse as an int, or Integer.parseInt throws NumberFormatException;
        // it is drawn without cropping.
        if (helper.getLayoutPosition()==0){
            Glide.with(mContext).load(Integer.parseInt(item)).into((ImageView) helper.getView(R.id.iv_img));
        }else {
            Glide.with(mContext).load(item).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.iv_img));
        }

    }
}
