/*
 * Binds sleep indicator rows. Each shows the item's data and reference text plus a status label
 * whose text and colour come from the status code. It also registers a child click on the row
 * container so the host's item-child click listener receives taps.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.SleepExplain;

import java.util.List;

/**
 * Description : 睡眠说明
 */
public class SleepExplainAdapter extends BaseQuickAdapter<SleepExplain, BaseViewHolder> {
    public SleepExplainAdapter(List<SleepExplain> data) {
        super(R.layout.item_sleep_explain, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SleepExplain item) {
        helper.setText(R.id.tv_sleep_data_item,item.getData());
        helper.setText(R.id.tv_sleep_reference,item.getReference());
        // Status 2 shows the high label and status 1 the normal label. Every other value,
        // including 0 and negatives, falls through to the low label.
        if(item.getStatus()==2){
            helper.setTextColor(R.id.tv_sleep_status_item, Color.parseColor("#EB3946"));
            helper.setText(R.id.tv_sleep_status_item,mContext.getString(R.string.str_high_side));
        }else if(item.getStatus()==1){
            helper.setTextColor(R.id.tv_sleep_status_item, Color.parseColor("#76C25F"));
            helper.setText(R.id.tv_sleep_status_item,mContext.getString(R.string.str_normal));
        }else{
            helper.setTextColor(R.id.tv_sleep_status_item, Color.parseColor("#4496F2"));
            helper.setText(R.id.tv_sleep_status_item,mContext.getString(R.string.str_low));
        }
        // Registers ll_sleep_data_item as a child-click target, so taps arrive through the
        // adapter's item-child click callback instead of the plain item click.
        helper.addOnClickListener(R.id.ll_sleep_data_item);
    }
}
