/*
 * Binds AIDrawImgBean image entries into the same detail cell layout. Each image is loaded with
 * Glide's standard RoundedCorners at 15 dp, and the checked item is outlined.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libnetwork.bean.response.AIDrawImgBean;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.List;

public class AIDrawDetailsAdapterBak extends BaseQuickAdapter<AIDrawImgBean.ImgUrlsDTO, BaseViewHolder> {

    public AIDrawDetailsAdapterBak(List<AIDrawImgBean.ImgUrlsDTO> data) {
        super(R.layout.item_ai_draw_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AIDrawImgBean.ImgUrlsDTO item) {
        // Both branches set a background, so a recycled cell never keeps the previous item's
        // highlight.
        helper.setBackgroundRes(R.id.view_item, item.isChecked() ? R.drawable.shape_focused_corners_17 : R.color.transparent);
        Glide.with(mContext).load(item.getImage()).apply(RequestOptions.bitmapTransform(new RoundedCorners(Utils.dp2px(mContext, 15)))).into((ImageView) helper.getView(R.id.iv_img));
    }
}
