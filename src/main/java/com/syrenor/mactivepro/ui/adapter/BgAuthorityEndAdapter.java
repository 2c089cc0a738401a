/*
 * Fills each row with a title and an image resource from its BgAuthorityEnd item, and shows the
 * header text only for items that have one.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.BgAuthorityEnd;

import java.util.List;

public class BgAuthorityEndAdapter extends BaseQuickAdapter<BgAuthorityEnd, BaseViewHolder> {

    public BgAuthorityEndAdapter(List<BgAuthorityEnd> data) {
        super(R.layout.layout_bg_authority_end_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BgAuthorityEnd item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setImageResource(R.id.image, item.getImgId());
        helper.setVisible(R.id.tv_head, false);
        // A null or empty head hides tv_head, so rows without a header show no label; otherwise
        // the header text is set and shown.
        if (TextUtils.isEmpty(item.getHead())) {
            helper.setVisible(R.id.tv_head, false);
        } else {
            helper.setVisible(R.id.tv_head, true);
            helper.setText(R.id.tv_head, item.getHead());
        }
    }
}
