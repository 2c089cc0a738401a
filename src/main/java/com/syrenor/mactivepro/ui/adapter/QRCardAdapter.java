/*
 * Binds QRCardEntity items to layout_qrcode_item rows. BaseQuickAdapter inflates the layout and
 * calls convert for each position, and convert puts the item's txt into the title and its imgRes
 * into the image.
 */
package com.syrenor.mactivepro.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.QRCardEntity;

import java.util.List;

public class QRCardAdapter extends BaseQuickAdapter<QRCardEntity, BaseViewHolder> {

    public QRCardAdapter(@Nullable List<QRCardEntity> data) {
        super(R.layout.layout_qrcode_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, @Nullable QRCardEntity item) {
        helper.setText(R.id.tv_title,item.txt);
        helper.setImageResource(R.id.image,item.imgRes);
    }
}
