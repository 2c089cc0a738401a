/*
 * Binds game entries, each with a background image with rounded corners and a name, and forwards
 * taps on the item container as child clicks.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.util.dp.Utils;
import com.brinotor.smlibrary.entity.SMGameInfo;

import java.util.List;

public class GameAdapter extends BaseQuickAdapter<SMGameInfo, BaseViewHolder> {

    public GameAdapter(List<SMGameInfo> data) {
        super(R.layout.layout_game_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SMGameInfo item) {
        // Loads the background URL with 10dp rounded corners.
        GlideUtils.showRoundImage(mContext,item.getBackground(),(ImageView) helper.getView(R.id.iv_game),Utils.dp2px(helper.itemView.getContext(),10));
        helper.setText(R.id.tv_game_name,item.getGname());
        // Registers ll_game_item so taps reach the adapter's child-click listener together with
        // the row position.
        helper.addOnClickListener(R.id.ll_game_item);
    }

}
