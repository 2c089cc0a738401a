/*
 * Binds stock search results to item_stock_search rows. Code, company name, price and change
 * percent are shown as given. The percent is coloured by its sign, and an add icon reflects
 * isChecked. view_item is registered for child clicks so the caller can handle taps on a row.
 */
package com.syrenor.mactivepro.ui.adapter;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libnetwork.bean.response.RespStockData;

import java.util.List;

public class StockSearchAdapter extends BaseQuickAdapter<RespStockData, BaseViewHolder> {

    public StockSearchAdapter(@Nullable List<RespStockData> data) {
        super(R.layout.item_stock_search, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RespStockData recommendInfoEntity) {
        baseViewHolder.setText(R.id.tv_code, recommendInfoEntity.code);
        baseViewHolder.setText(R.id.tv_name, recommendInfoEntity.companyName);
        baseViewHolder.setText(R.id.tv_num, recommendInfoEntity.currentPrice);
        baseViewHolder.setText(R.id.tv_percentage, recommendInfoEntity.changePercent);

        // A change string containing a minus counts as a fall. Null or empty counts as no fall, so
        // "-1.2%" gets color_04C039 while "+0.8%" or "" gets color_E52B1E.
        final boolean flag = !TextUtils.isEmpty(recommendInfoEntity.changePercent) && recommendInfoEntity.changePercent.contains("-");

        int com = baseViewHolder.getConvertView().getContext().getColor(flag ? R.color.color_04C039 : R.color.color_E52B1E);

        baseViewHolder.setTextColor(R.id.tv_percentage, com);

        baseViewHolder.setImageResource(R.id.iv_add, recommendInfoEntity.isChecked ? R.mipmap.ic_stock_added : R.mipmap.ic_stock_add);

        baseViewHolder.addOnClickListener(R.id.view_item);
    }

}
