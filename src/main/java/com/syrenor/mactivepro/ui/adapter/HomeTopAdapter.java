/*
 * Binds each HomeTopItemEntity into an item_home_top row through BaseQuickAdapter, which calls
 * convert for each row. The row shows the title, the logo drawable resource and a dot view whose
 * visibility follows isPoint.
 */
package com.syrenor.mactivepro.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.HomeTopItemEntity;

import java.util.List;

public class HomeTopAdapter extends BaseQuickAdapter<HomeTopItemEntity, BaseViewHolder> {

    public HomeTopAdapter(List<HomeTopItemEntity> data) {
        super(R.layout.item_home_top, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTopItemEntity item) {
        helper.setText(R.id.tv_text, item.getTitle());
        helper.setImageResource(R.id.iv_logo, item.getLogo());
        helper.setVisible(R.id.view_point, item.isPoint());
    }
}
