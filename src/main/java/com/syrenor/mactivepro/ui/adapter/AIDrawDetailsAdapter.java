/*
 * Shows each generated image URL in a cell through Glide, rounding its corners by 15 dp with
 * RoundedCorners2. The cell is outlined when its item is checked.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libnetwork.bean.response.AliAIImgBean;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.widget.RoundedCorners2;

import java.util.List;

public class AIDrawDetailsAdapter extends BaseQuickAdapter<AliAIImgBean.ImgUrlsDTO, BaseViewHolder> {

    public AIDrawDetailsAdapter(List<AliAIImgBean.ImgUrlsDTO> data) {
        super(R.layout.item_ai_draw_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AliAIImgBean.ImgUrlsDTO item) {
        // Both branches set a background, so a recycled cell never keeps the previous item's
        // highlight.
        helper.setBackgroundRes(R.id.view_item, item.isChecked() ? R.drawable.shape_focused_corners_17 : R.color.transparent);
        Glide.with(mContext).load(item.getUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners2(Utils.dp2px(mContext, 15), true))).into((ImageView) helper.getView(R.id.iv_img));
    }
}
