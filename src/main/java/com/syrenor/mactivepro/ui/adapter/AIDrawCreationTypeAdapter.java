/*
 * Binds creation-type entries into a list using two layouts chosen by item type. Type 0 cells show
 * a highlight background when checked, an image, a badge and text. Type 1 cells show only an image
 * and text.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.AIDrawCreationTypeBean;

import java.util.List;

public class AIDrawCreationTypeAdapter extends BaseMultiItemQuickAdapter<AIDrawCreationTypeBean, BaseViewHolder> {

    public AIDrawCreationTypeAdapter(List<AIDrawCreationTypeBean> data) {
        super(data);
        // Each bean's reported item type picks its layout, so beans must report 0 or 1 to get one
        // of these two layouts.
        addItemType(0, R.layout.item_ai_draw_creation_type);
        addItemType(1, R.layout.item_ai_draw_more);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, AIDrawCreationTypeBean item) {
        if (helper.getItemViewType() == 0) {
            // An unchecked cell is reset to transparent, so a recycled holder does not keep an old
            // highlight.
            helper.setBackgroundRes(R.id.view_item, item.isChecked() ? R.drawable.shape_focused_corners_6 : R.color.transparent);
            Glide.with(mContext).load(item.getResId()).into((ImageView) helper.getView(R.id.iv_img));
            // The badge shows only for items whose image is the ic_recommend drawable, so that
            // image resource also marks the recommended entry.
            helper.setVisible(R.id.iv_ai_draw_label, item.getResId() == R.mipmap.ic_recommend);
            helper.setText(R.id.tv_text, item.getText());
        } else {
            Glide.with(mContext).load(item.getResId()).into((ImageView) helper.getView(R.id.iv_img));
            helper.setText(R.id.tv_text, item.getText());
        }
    }
}
