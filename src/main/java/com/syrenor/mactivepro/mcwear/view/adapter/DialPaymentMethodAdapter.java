/*
 * Binds payment-method rows, each an icon, a label and a checkbox whose checked state comes
 * straight from the entity.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.DialPayMethodEntity;

import java.util.List;

/**
 * 支付方式适配器
 */
public class DialPaymentMethodAdapter extends BaseQuickAdapter<DialPayMethodEntity, BaseViewHolder> {

    public DialPaymentMethodAdapter(int layoutResId, List<DialPayMethodEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DialPayMethodEntity item) {
        // The checkbox only mirrors item.isChecked(). To change the selection, update the entities
        // and notify the adapter.
        helper.setImageResource(R.id.img_pay_method,item.getResId())
                .setText(R.id.tv_pay_method,item.getPayMethod())
                .setChecked(R.id.checkbox_pay,item.isChecked());
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is never reused for
        // a different position.
        return position;
    }
}
