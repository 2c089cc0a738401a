/*
 * Shows mood records as list rows. Each record's type picks a matching title, tip and background,
 * and its timestamp becomes the row's time text. Everything is set inside convert, so a recycled
 * row is redrawn from its new record.
 */
package com.syrenor.mactivepro.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libnetwork.bean.response.MoodData;

import java.util.List;

public class MoodRecordAdapter extends BaseQuickAdapter<MoodData.Records, BaseViewHolder> {

    public MoodRecordAdapter(List<MoodData.Records> data) {
        super(R.layout.layout_mood_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoodData.Records item) {

        // Types 0 to 6 map one-to-one onto seven title, tip and background resources, so type 2
        // gets str_mood_type2, str_mood_tip2 and mood_bg3. A type outside that range matches no
        // case and leaves those three views as they were.
        switch (item.getType()) {
            case 0:
                helper.setText(R.id.tv_mood_type, R.string.str_mood_type0);
                helper.setText(R.id.tv_mood_tip, R.string.str_mood_tip0);
                helper.setBackgroundRes(R.id.ll_mood_bg,R.drawable.mood_bg1);
                break;
            case 1:
                helper.setText(R.id.tv_mood_type, R.string.str_mood_type1);
                helper.setText(R.id.tv_mood_tip, R.string.str_mood_tip1);
                helper.setBackgroundRes(R.id.ll_mood_bg, R.drawable.mood_bg2);
                break;
            case 2:
                helper.setText(R.id.tv_mood_type, R.string.str_mood_type2);
                helper.setText(R.id.tv_mood_tip, R.string.str_mood_tip2);
                helper.setBackgroundRes(R.id.ll_mood_bg, R.drawable.mood_bg3);
                break;
            case 3:
                helper.setText(R.id.tv_mood_type, R.string.str_mood_type3);
                helper.setText(R.id.tv_mood_tip, R.string.str_mood_tip3);
                helper.setBackgroundRes(R.id.ll_mood_bg, R.drawable.mood_bg4);
                break;
            case 4:
                helper.setText(R.id.tv_mood_type, R.string.str_mood_type4);
                helper.setText(R.id.tv_mood_tip, R.string.str_mood_tip4);
                helper.setBackgroundRes(R.id.ll_mood_bg, R.drawable.mood_bg5);
                break;
            case 5:
                helper.setText(R.id.tv_mood_type, R.string.str_mood_type5);
                helper.setText(R.id.tv_mood_tip, R.string.str_mood_tip5);
                helper.setBackgroundRes(R.id.ll_mood_bg, R.drawable.mood_bg6);
                break;
            case 6:
                helper.setText(R.id.tv_mood_type, R.string.str_mood_type6);
                helper.setText(R.id.tv_mood_tip, R.string.str_mood_tip6);
                helper.setBackgroundRes(R.id.ll_mood_bg, R.drawable.mood_bg7);
                break;
        }

        // The timestamp is scaled by 1000 before formatting. The 1000L literal makes the product
        // long, so 1,700,000,000 becomes 1,700,000,000,000 instead of wrapping past the int range.
        helper.setText(R.id.tv_mood_time, DateUtil.longToString(item.getTimeStamp() * 1000L));
    }
}
