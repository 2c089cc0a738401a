/*
 * Lists AIDrawImgBean records, showing each image with 20 dp rounded corners and its creation
 * time. A detail button's clicks go to the adapter's child-click listener.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libnetwork.bean.response.AIDrawImgBean;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.widget.RoundedCorners2;

import java.util.List;

public class AIDrawRecordAdapterBak extends BaseQuickAdapter<AIDrawImgBean, BaseViewHolder> {

    public AIDrawRecordAdapterBak(List<AIDrawImgBean> data) {
        super(R.layout.item_ai_draw_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AIDrawImgBean item) {
        Glide.with(mContext).load(item.getImg()).apply(RequestOptions.bitmapTransform(new RoundedCorners2(Utils.dp2px(mContext, 20), true))).into((ImageView) helper.getView(R.id.iv_logo));
        // Shows the creation time exactly as the bean gives it, with no formatting.
        helper.setText(R.id.tv_time,item.getCreateTime());
        helper.addOnClickListener(R.id.tv_detail);
    }
}
