/*
 * Binds each HomeTopItemEntity to an item_diy_dial_bottom row that shows its title and logo image.
 */
package com.syrenor.mactivepro.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.HomeTopItemEntity;

import java.util.List;

public class DIYDialBottomAdapter extends BaseQuickAdapter<HomeTopItemEntity, BaseViewHolder> {
    public DIYDialBottomAdapter(List<HomeTopItemEntity> data) {
        super(R.layout.item_diy_dial_bottom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTopItemEntity item) {
        helper.setText(R.id.tv_text, item.getTitle());
        // The logo value is passed to setImageResource, so it must be a drawable resource id.
        helper.setImageResource(R.id.iv_logo, item.getLogo());
    }
}
