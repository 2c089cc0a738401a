/*
 * Binds history strings to text rows, with extra parsing when the type is "1".
 */
package com.syrenor.mactivepro.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;

import java.util.List;

public class HealthHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Compared with equals on every bind, so it must be non-null.
     */
    public String type;
    public HealthHistoryAdapter(List<String> data,String type) {
        super(R.layout.item_health_history, data);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // For type "1" the first four characters are dropped from the displayed text, and the icon
        // shows only when the string is longer than 12. Example: "abcd12345678X" has 13
        // characters, so the icon is visible and the text reads "12345678X".
        if (type.equals("1")){
            if (item.length()>12){
                helper.getView(R.id.iv_item_health_history).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.iv_item_health_history).setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_item_health_history, item.substring(4));
        }else {
            helper.setText(R.id.tv_item_health_history, item);
        }
    }
}
