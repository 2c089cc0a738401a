/*
 * Draws family member avatars with short names. An entry flagged isAdd shows an add-member icon
 * instead of an avatar. Taps on the icon are reported through the adapter's child click callback.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMainData;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.List;

public class MyFamilyHeadAdapter extends BaseQuickAdapter<FamilyMainData, BaseViewHolder> {


    public MyFamilyHeadAdapter(List<FamilyMainData> data) {
        super(R.layout.item_family_layout_head, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, FamilyMainData item) {
        helper.addOnClickListener(R.id.iv_family_head_icon);

        // Both branches reset width and height, because a recycled holder may switch between the
        // 30dp add icon and the 40dp avatar.
        if (item.isAdd) {
            helper.setImageResource(R.id.iv_family_head_icon, R.mipmap.ic_family_add_member);
            ViewGroup.LayoutParams layoutParams = helper.getView(R.id.iv_family_head_icon).getLayoutParams();
            layoutParams.width = Utils.dp2px(mContext, 30);
            layoutParams.height = Utils.dp2px(mContext, 30);
            helper.getView(R.id.iv_family_head_icon).setLayoutParams(layoutParams);
        } else {
            GlideUtils.loadCircularImg(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_family_head_icon));
            ViewGroup.LayoutParams layoutParams = helper.getView(R.id.iv_family_head_icon).getLayoutParams();
            layoutParams.width = Utils.dp2px(mContext, 40);
            layoutParams.height = Utils.dp2px(mContext, 40);
            helper.getView(R.id.iv_family_head_icon).setLayoutParams(layoutParams);
        }

        // The right arrow is gone for every entry in this adapter.
        helper.getView(R.id.iv_right_arrorw).setVisibility(View.GONE);
        // Remarks longer than 3 characters are cut to their first 3 plus "...", so "Grandma"
        // becomes "Gra...". Shorter or empty remarks are shown as they are.
        if (!TextUtils.isEmpty(item.getUserRemark()) && item.getUserRemark().length() > 3) {
            helper.setText(R.id.tv_family_head_name, item.getUserRemark().substring(0, 3) + "...");
        } else {
            helper.setText(R.id.tv_family_head_name, item.getUserRemark());
        }


    }


}
