/*
 * Fills one row of the item_layout_temp layout for each HeartDataVo and picks the row's content by
 * the item's type. BaseQuickAdapter calls convert for each bound row, and convert hands off to one
 * of five private methods. Each of them sets a title string, a heart icon and a description into
 * the same three views. Types 0 to 3 show fixed bpm bands, and type 4 is the only one that reads
 * data from the item.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.HeartDataVo;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;

import java.util.List;

public class HeartShowAdapter extends BaseQuickAdapter<HeartDataVo, BaseViewHolder> {
    public HeartShowAdapter(@Nullable List<HeartDataVo> data) {
        super(R.layout.item_layout_temp, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeartDataVo item) {
        // Types outside 0 to 4 match no case, so a recycled row keeps the title, icon and text of
        // whatever item it showed before.
        switch (item.getType()) {
            case 0:
                handleLowData(helper, item);
                break;
            case 1:
                handleHightData(helper, item);
                break;
            case 2:
                handleNormalData(helper, item);
                break;
            case 3:
                handleStateData(helper, item);
                break;
            case 4:
                handleRangeData(helper, item);
                break;
        }
    }

    private void handleLowData(BaseViewHolder helper, HeartDataVo item) {
        helper.setText(R.id.tv_title, BaseApplication.getContext().getResources().getString(R.string.str_resting_state));
        helper.setImageResource(R.id.iv_outdoor_running, R.mipmap.heart1);
        // The bpm band is a fixed literal and is not taken from the item; the handlers for types 1
        // to 3 work the same way.
        helper.setText(R.id.tv_des, "60~70 bpm");
    }

    private void handleHightData(BaseViewHolder helper, HeartDataVo item) {
        helper.setText(R.id.tv_title, BaseApplication.getContext().getResources().getString(R.string.str_routine_state));
        helper.setImageResource(R.id.iv_outdoor_running, R.mipmap.heart2);
        helper.setText(R.id.tv_des, "70~90 bpm");
    }

    private void handleNormalData(BaseViewHolder helper, HeartDataVo item) {

        helper.setText(R.id.tv_title, BaseApplication.getContext().getResources().getString(R.string.str_walking_state));
        helper.setImageResource(R.id.iv_outdoor_running, R.mipmap.heart3);
        helper.setText(R.id.tv_des, "90~120 bpm");
    }

    private void handleStateData(BaseViewHolder helper, HeartDataVo item) {

        helper.setText(R.id.tv_title, BaseApplication.getContext().getResources().getString(R.string.str_exercise_state));
        helper.setImageResource(R.id.iv_outdoor_running, R.mipmap.heart4);
        helper.setText(R.id.tv_des, "120~150 bpm");
    }

    private void handleRangeData(BaseViewHolder helper, HeartDataVo item) {

        helper.setText(R.id.tv_title, BaseApplication.getContext().getResources().getString(R.string.str_heart_rate_range));
        // Reuses the heart2 icon that type 1 rows also show.
        helper.setImageResource(R.id.iv_outdoor_running, R.mipmap.heart2);
        // The item's range gets a bpm suffix, so a range of 72 is displayed as "72 bpm".
        helper.setText(R.id.tv_des, item.getRange()+ " bpm");
    }
}
