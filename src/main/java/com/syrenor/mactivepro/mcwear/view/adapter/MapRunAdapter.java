/*
 * Shows three sport summary tiles in item_layout_run rows, and each list element is itself the
 * tile selector: 0 for duration, 1 for average pace and 2 for calories. Each handler sets a title
 * string, an icon and fixed text, and none of them reads anything from the item beyond the switch.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;

import java.util.List;

public class MapRunAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public MapRunAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_layout_run, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // The Integer is unboxed for the switch, and values other than 0, 1 or 2 leave the row's
        // views unchanged.
        switch (item) {
            case 0:
                handleTimeData(helper, item);
                break;
            case 1:
                handlespaceData(helper, item);
                break;
            case 2:
                handleCalData(helper, item);
                break;

        }
    }

    private void handleCalData(BaseViewHolder helper, Integer item) {
        helper.setText(R.id.tv_title, BaseApplication.getContext().getResources().getString(R.string.str_calories));
        helper.setImageResource(R.id.iv_outdoor_running, R.mipmap.calsmall);
        // The value here and in the other two handlers is a literal, so the tiles show the same
        // text whatever list backs the adapter.
        helper.setText(R.id.tv_des, "1000");
    }

    private void handleTimeData(BaseViewHolder helper, Integer item) {
        helper.setText(R.id.tv_title, BaseApplication.getContext().getResources().getString(R.string.str_sport_duration));
        helper.setImageResource(R.id.iv_outdoor_running, R.mipmap.sporttime);
        helper.setText(R.id.tv_des, "00:00:00");
    }

    private void handlespaceData(BaseViewHolder helper, Integer item) {

        helper.setText(R.id.tv_title, BaseApplication.getContext().getResources().getString(R.string.title_pace_average));
        helper.setImageResource(R.id.iv_outdoor_running, R.mipmap.pace);
        helper.setText(R.id.tv_des, "0");
    }
}
