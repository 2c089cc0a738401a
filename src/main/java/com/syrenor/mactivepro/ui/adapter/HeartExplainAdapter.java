/*
 * Binds heart-rate explanation rows showing a type with its low and high values, using an adapter
 * base that supports item dragging.
 */
package com.syrenor.mactivepro.ui.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.HeartExplainData;

import java.util.List;

public class HeartExplainAdapter extends BaseItemDraggableAdapter<HeartExplainData, BaseViewHolder> {

    public HeartExplainAdapter(List<HeartExplainData> data) {
        super(R.layout.layout_heart_expalain_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeartExplainData item) {
        // All three text fields are set on each bind, so recycled rows always show the current
        // item's values.
        helper.setText(R.id.tv_type_item, item.getType());
        helper.setText(R.id.tv_low_item, item.getLowData());
        helper.setText(R.id.tv_high_item, item.getHighData());

    }
}
