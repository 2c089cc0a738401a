package com.syrenor.mactivepro.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.BgAuthorityHead;

import java.util.List;

/**
 * The permission rows of the background guide. A row's button reaches the screen through the
 * child click listener; a given permission (status 1) shows as done.
 */
public class BgAuthorityHeadAdapter extends BaseQuickAdapter<BgAuthorityHead, BaseViewHolder> {

    public BgAuthorityHeadAdapter(List<BgAuthorityHead> data) {
        super(R.layout.layout_bg_authority_head_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BgAuthorityHead item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setVisible(R.id.btn_open, item.isShowButton());
        helper.setText(R.id.btn_open, item.getButtonStatues() == 1 ? R.string.str_opened : R.string.permission_open);
        helper.addOnClickListener(R.id.btn_open);
    }
}
