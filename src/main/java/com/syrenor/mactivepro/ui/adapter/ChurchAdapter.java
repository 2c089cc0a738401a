/*
 * Binds worship entries to rows with an image, a name, a minute text and an offset, where an
 * offset of 0 is shown as an edit icon instead of a number. The three tappable views are
 * registered so the host gets their taps through the base adapter's child click callback.
 */
package com.syrenor.mactivepro.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.WorshipItem;

import java.util.List;

public class ChurchAdapter extends BaseQuickAdapter<WorshipItem, BaseViewHolder> {
    public ChurchAdapter(List<WorshipItem> data) {
        super(R.layout.item_church, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorshipItem item) {
        helper.setImageResource(R.id.iv_img, item.getImgResId());
        helper.setText(R.id.tv_church_name, item.getName());
        helper.setText(R.id.tv_church_time, item.getTimeMinutesDiff());
        helper.setText(R.id.tv_time_edit, item.getTimeDiff() + "");
        // An offset of 0 shows the edit icon and hides the number; any other value, such as 15,
        // shows "15" instead.
        boolean edit = item.getTimeDiff() == 0;
        helper.setVisible(R.id.iv_time_edit, edit);
        helper.setVisible(R.id.tv_time_edit, !edit);
        // isChecked picks which of the two icons is shown.
        helper.setImageResource(R.id.iv_shock, item.isChecked ? R.mipmap.ic_worship_shocked : R.mipmap.ic_worship_shock);
        helper.addOnClickListener(R.id.tv_time_edit);
        helper.addOnClickListener(R.id.iv_time_edit);
        helper.addOnClickListener(R.id.iv_shock);
    }
}
