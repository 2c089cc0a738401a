/*
 * Binds a list of nickname strings into rows. Each row shows its string and registers its text
 * view for child clicks, so the host receives taps through the adapter's item child click
 * listener.
 */
package com.syrenor.mactivepro.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;

import java.util.List;

public class MemberNickNameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MemberNickNameAdapter(List<String> data) {
        super(R.layout.item_layout_member_nickname, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.tv_member_nickname);
        helper.setText(R.id.tv_member_nickname,item);
    }
}
