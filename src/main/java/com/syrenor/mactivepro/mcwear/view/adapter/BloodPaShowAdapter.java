/*
 * Renders blood pressure reference rows from PaDataVo items into item_layout_pa. convert picks a
 * handler by the item's type: 0, 1 or 2. Each handler sets the title to the item's name and the
 * description to its range, followed by a half-size mmHg unit on the next line. An item of any
 * other type gets no text set by convert.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.PaDataVo;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;

import java.util.List;

public class BloodPaShowAdapter extends BaseQuickAdapter<PaDataVo, BaseViewHolder> {


    public BloodPaShowAdapter(List<PaDataVo> data) {
        super(R.layout.item_layout_pa, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PaDataVo item) {
        // The three branches produce the same text. They differ only in which type code routes to
        // them.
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
        }

    }

    private void handleLowData(@NonNull BaseViewHolder helper, PaDataVo item) {
        helper.setText(R.id.tv_title, item.getName());
        // The trailing newline puts the unit on its own line below the range.
        SpannableStringBuilder textDes = getDesc(item.getRange() + "\n", "mmHg");
        helper.setText(R.id.tv_des, textDes);
    }

    private void handleHightData(@NonNull BaseViewHolder helper, PaDataVo item) {
        helper.setText(R.id.tv_title, item.getName());
        SpannableStringBuilder textDes = getDesc(item.getRange() + "\n", "mmHg");
        helper.setText(R.id.tv_des, textDes);
    }

    private void handleNormalData(@NonNull BaseViewHolder helper, PaDataVo item) {
        helper.setText(R.id.tv_title, item.getName());
        SpannableStringBuilder textDes = getDesc(item.getRange() + "\n", "mmHg");
        helper.setText(R.id.tv_des, textDes);
    }


    /**
     * Builds one span string: first at full size, then last at half size, both in the title
     * colour. With a range of 90-140, the result is a full-size "90-140", a line break, then a
     * smaller "mmHg".
     */
    private SpannableStringBuilder getDesc(String first, String last) {
        return SpannableStringUtil.create().setText(first).
                setTextColor(BaseApplication.getContext().getColor(R.color.colorTitle)).setRelativeSize(1f)
                .setText(last).setTextColor(BaseApplication.getContext().getColor(R.color.colorTitle))
                .setRelativeSize(0.5f).build();
    }

}
