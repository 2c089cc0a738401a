/*
 * Fills a two-line info row: the title is the item name with "(bpm)" added, and the description is
 * the item's range text.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.text.SpannableStringBuilder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.PaDataVo;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;

import java.util.List;

public class EcgShowAdapter extends BaseQuickAdapter<PaDataVo, BaseViewHolder> {

    public EcgShowAdapter(List<PaDataVo> data) {
        super(R.layout.item_layout_temp, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PaDataVo item) {
        handleLowData(helper,item);
    }

    private void handleLowData(BaseViewHolder helper, PaDataVo item) {
        // The title is styled text, not a plain string, so the color stays even though the view's
        // own text color may differ.
        helper.setText(R.id.tv_title, getHeartRate(item.getName()));
        helper.setText(R.id.tv_des, item.getRange());
    }

    private SpannableStringBuilder getHeartRate(String data) {
        // Joins the name and "(bpm)" as two spans in colorTitle at size 1.0, e.g. "60-100" becomes
        // "60-100(bpm)".
        return SpannableStringUtil.create()
                .setText(data)
                .setTextColor(mContext.getResources().getColor(R.color.colorTitle))
                .setRelativeSize(1.0f)
                .setText("(bpm)")
                .setTextColor(mContext.getResources().getColor(R.color.colorTitle))
                .setRelativeSize(1.0f)
                .build();

    }
}
