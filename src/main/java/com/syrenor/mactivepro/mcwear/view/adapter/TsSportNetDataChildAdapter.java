/*
 * Draws each child sport type as a translated label whose colours show whether it is checked:
 * white text on the bg_ts_sport6_o background when checked, black text on bg_ts_sport6 otherwise.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libnetwork.bean.response.SportTypeVo;
import com.syrenor.mactivepro.mcwear.view.utils.TsSportLanguageUtils;

import java.util.List;

public class TsSportNetDataChildAdapter extends BaseQuickAdapter<SportTypeVo, BaseViewHolder> {


    public TsSportNetDataChildAdapter(List<SportTypeVo> data) {
        super(R.layout.item_ts_sport, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportTypeVo item) {
        helper.setText(R.id.tv_ts_item_type, TsSportLanguageUtils.getInstance().changeLanByKey(item.getKey(), mContext));
        // Both branches set the text colour and the background, so a recycled view never keeps the
        // look of the other state.
        if (item.isChecked()) {
            helper.setTextColor(R.id.tv_ts_item_type, mContext.getResources().getColor(R.color.colorWhite));
            helper.getView(R.id.tv_ts_item_type).setBackground(mContext.getDrawable(R.drawable.bg_ts_sport6_o));
        } else {
            helper.setTextColor(R.id.tv_ts_item_type, mContext.getResources().getColor(R.color.color_black));
            helper.getView(R.id.tv_ts_item_type).setBackground(mContext.getDrawable(R.drawable.bg_ts_sport6));
        }
    }
}
