/*
 * Lists drawing records, showing the first result image of each with 20 dp rounded corners and a
 * clickable detail button.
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

public class AIDrawRecordAdapter extends BaseQuickAdapter<AliAIImgBean, BaseViewHolder> {

    public AIDrawRecordAdapter(List<AliAIImgBean> data) {
        super(R.layout.item_ai_draw_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AliAIImgBean item) {
        // Falls back to an empty URL when results is null or empty, so a load request is made for
        // every row.
        String url = "";
        if (item.getResults() != null && !item.getResults().isEmpty()) {
            url = item.getResults().get(0).getUrl();
        }
        Glide.with(mContext).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners2(Utils.dp2px(mContext, 20), true))).into((ImageView) helper.getView(R.id.iv_logo));
        // The time text is always cleared.
        helper.setText(R.id.tv_time,"");
        // Registers tv_detail so its clicks reach the adapter's child-click listener along with
        // this row's position.
        helper.addOnClickListener(R.id.tv_detail);
    }
}
