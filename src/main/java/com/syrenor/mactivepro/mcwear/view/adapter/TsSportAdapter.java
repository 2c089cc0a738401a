/*
 * Lists sport types as single text items, showing each type's key translated through
 * TsSportLanguageUtils for the adapter's context.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libnetwork.bean.response.SportTypeVo;
import com.syrenor.mactivepro.mcwear.view.utils.TsSportLanguageUtils;

import java.util.List;

public class TsSportAdapter extends BaseQuickAdapter<SportTypeVo, BaseViewHolder> {

    public TsSportAdapter(List<SportTypeVo> data) {
        super(R.layout.item_ts_sport, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportTypeVo item) {
        helper.setText(R.id.tv_ts_item_type, TsSportLanguageUtils.getInstance().changeLanByKey(item.getKey(), mContext));
        // Registering the text view as a child click target sends its taps to the item child click
        // listener that the host sets on this adapter.
        helper.addOnClickListener(R.id.tv_ts_item_type);
    }
}
