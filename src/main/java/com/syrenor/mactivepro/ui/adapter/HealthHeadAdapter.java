/*
 * Shows family member avatars from image URLs and falls back to the default head image.
 */
package com.syrenor.mactivepro.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syrenor.mactivepro.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HealthHeadAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HealthHeadAdapter(List<String> data) {
        super(R.layout.item_layout_health_head, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // An empty string shows the default head directly; any other value is loaded through
        // Picasso with the default head as the placeholder.
        if (!"".equals(item)){
            Picasso.with(mContext).load(item).placeholder(R.mipmap.ic_default_head).into((RoundedImageView) helper.getView(R.id.iv_family_icon));
        }else {
            helper.setImageResource(R.id.iv_family_icon,R.mipmap.ic_default_head);
        }
    }
}
