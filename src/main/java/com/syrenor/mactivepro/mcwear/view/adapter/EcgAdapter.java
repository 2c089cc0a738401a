/*
 * Binds ECG record rows from EcgInfo and registers two child views as click targets.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.db.vo.EcgInfo;

import java.util.List;

public class EcgAdapter extends BaseQuickAdapter<EcgInfo, BaseViewHolder> {

    public EcgAdapter(List<EcgInfo> data) {
        super(R.layout.item_ecg, data);
    }

    private void handleData(BaseViewHolder helper, EcgInfo ecgInfo) {
        helper.setText(R.id.tv_right_text,ecgInfo.getData());
        helper.setText(R.id.tv_data,ecgInfo.getData());

        // This line runs last, so the date is what tv_right_text shows after binding.
        helper.setText(R.id.tv_right_text,ecgInfo.getDate());


    }

    @Override
    protected void convert(BaseViewHolder helper, EcgInfo item) {
        handleData(helper,item);
        // The text and the image become separate child-click targets, so the item-child listener
        // can tell the tapped view by its id.
        helper.addOnClickListener(R.id.tv_right_text);
        helper.addOnClickListener(R.id.img_ecg);


    }
}
