/*
 * Binds music entries into a row with a rounded cover image, a name and a badge for paid tracks.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.libnetwork.bean.response.MusicInfoData;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.List;

public class MusicSleepAidAdapter extends BaseQuickAdapter<MusicInfoData, BaseViewHolder> {
    public MusicSleepAidAdapter(List<MusicInfoData> data) {
        super(R.layout.item_music_sleep_aid_navi_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicInfoData item) {
        String url = item.getImage();
        // The corner radius is 15dp, converted to pixels for the current screen density.
        GlideUtils.showRoundImage(mContext,url,(ImageView) helper.getView(R.id.iv_logo), Utils.dp2px(helper.itemView.getContext(),15));
        // setVisible switches between visible and invisible, so a hidden badge keeps its space.
        // The badge shows only when isCost equals 1.
        helper.setVisible(R.id.ic_music_vip,item.getIsCost() == 1);
        helper.setText(R.id.tv_name, item.getName());

    }
}
