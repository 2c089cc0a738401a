/*
 * Fills item_layout_temp rows from PaDataVo items and takes both the title and the description
 * text from the item, so the type decides only the icon. Type 0 gets the low icon, type 1 the high
 * icon, and types 2 and 3 share the normal icon. Any other type matches no case and leaves a
 * recycled row unchanged.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.PaDataVo;

import java.util.List;

public class OxgShowAdapter extends BaseQuickAdapter<PaDataVo, BaseViewHolder> {
    public OxgShowAdapter(@Nullable List<PaDataVo> data) {
        super(R.layout.item_layout_temp, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaDataVo item) {
        switch (item.getType()) {
            case 0:
                handleLowData(helper, item);
                break;
            case 1:
                handleHightData(helper, item);
                break;
            case 2:
                handleNormalData(helper, item);
                break;
            case 3:
                handleRangeData(helper, item);
                break;
        }
    }

    private void handleLowData(BaseViewHolder helper, PaDataVo item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setImageResource(R.id.iv_outdoor_running, R.mipmap.lowoxg);
        // The range is shown exactly as the item gives it, with no unit added.
        helper.setText(R.id.tv_des, item.getRange());
    }

    private void handleHightData(BaseViewHolder helper, PaDataVo item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setImageResource(R.id.iv_outdoor_running, R.mipmap.highoxg);
        helper.setText(R.id.tv_des, item.getRange());
    }

    private void handleNormalData(BaseViewHolder helper, PaDataVo item) {

        helper.setText(R.id.tv_title, item.getName());
        helper.setImageResource(R.id.iv_outdoor_running, R.mipmap.normaloxg);
        helper.setText(R.id.tv_des, item.getRange());
    }

    private void handleRangeData(BaseViewHolder helper, PaDataVo item) {

        helper.setText(R.id.tv_title, item.getName());
        helper.setImageResource(R.id.iv_outdoor_running, R.mipmap.normaloxg);
        // Uses the same normaloxg icon as type 2, so the two kinds of row differ only by the text
        // the item supplies.
        helper.setText(R.id.tv_des, item.getRange());
    }
}
