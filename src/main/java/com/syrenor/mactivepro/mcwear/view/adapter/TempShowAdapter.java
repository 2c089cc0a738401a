/*
 * Shows temperature cards from a list of Integer codes: 0 for lowest, 1 for highest and 2 for
 * average. Each code only picks the title, the icon and the text, and the temperature strings are
 * fixed literals in each handler, not values taken from the item. A code outside 0 to 2 binds
 * nothing, so the recycled row keeps what it showed before.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;

import java.util.List;

public class TempShowAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {


    public TempShowAdapter(List<Integer> data) {
        super(R.layout.item_layout_temp, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // Switching on the Integer unboxes it, so a null item throws here.
        switch (item) {
            case 0://最低
                handleLowData(helper, item);
                break;
            case 1://最高
                handleHightData(helper, item);
                break;
            case 2://平均
                handleNormalData(helper, item);
                break;
        }
    }

    private void handleLowData(BaseViewHolder helper, Integer item) {
        helper.setText(R.id.tv_title, BaseApplication.getContext().getResources().getString(R.string.title_low));
        helper.setImageResource(R.id.iv_outdoor_running, R.mipmap.lowtemp);
        // The item value is only the card code, not a temperature, so the shown reading is this
        // fixed text.
        helper.setText(R.id.tv_des, "35.8℃");
    }

    private void handleHightData(BaseViewHolder helper, Integer item) {
        helper.setText(R.id.tv_title, BaseApplication.getContext().getResources().getString(R.string.title_hight));
        helper.setImageResource(R.id.iv_outdoor_running, R.mipmap.hightemp);
        helper.setText(R.id.tv_des, "39.8℃");
    }

    private void handleNormalData(BaseViewHolder helper, Integer item) {
        helper.setText(R.id.tv_title, BaseApplication.getContext().getResources().getString(R.string.title_average));
        helper.setImageResource(R.id.iv_outdoor_running, R.mipmap.normaltemp);
        helper.setText(R.id.tv_des, "36.8℃");
    }
}
