/*
 * Shows share background choices. Each row takes its image from getDrawable, and a selection mark
 * follows isSelect. convert registers ll_step_share_item as a child click target, so taps reach
 * the adapter's item-child click listener.
 */
package com.syrenor.mactivepro.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.StepShareBean;

import java.util.List;

public class StepShareAdapter extends BaseQuickAdapter<StepShareBean, BaseViewHolder> {

    public StepShareAdapter(@Nullable List<StepShareBean> data) {
        super(R.layout.layout_step_share_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, @Nullable StepShareBean item) {
        helper.setImageResource(R.id.iv_share_item_bg, item.getDrawable());
        if (item.isSelect()) {
            // setVisible hides the mark without removing it, so unselected rows keep the same
            // layout size.
            helper.setVisible(R.id.iv_share_item_select, true);
        } else {
            helper.setVisible(R.id.iv_share_item_select, false);
        }
        //点击事件处理
        helper.addOnClickListener(R.id.ll_step_share_item);
    }
}
