/*
 * Binds music records to the same row layout as MusicSleepAidAdapter. The cover URL is built
 * through MusicSleepAidFragmentBak.getImgUrl, and the paid badge is decided from the record's
 * first version entry.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hfopen.sdk.entity.MusicRecord;
import com.hfopen.sdk.entity.Version;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.ui.fragment.MusicSleepAidFragmentBak;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.List;

public class MusicSleepAidAdapterBak extends BaseQuickAdapter<MusicRecord, BaseViewHolder> {
    public MusicSleepAidAdapterBak(List<MusicRecord> data) {
        super(R.layout.item_music_sleep_aid_navi_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicRecord item) {
        String url = MusicSleepAidFragmentBak.getImgUrl(item.getCover());
        GlideUtils.showRoundImage(mContext, url, (ImageView) helper.getView(R.id.iv_logo), Utils.dp2px(helper.itemView.getContext(), 15));
        // Only the first version is read, and the badge shows when its free flag is 0. With a null
        // or empty version list, the badge visibility is not touched on this bind.
        if (item.getVersion() != null && !item.getVersion().isEmpty()) {
            helper.setVisible(R.id.ic_music_vip, ((Version) item.getVersion().get(0)).getFree() == 0);
        }
        helper.setText(R.id.tv_name, item.getMusicName());
    }
}
