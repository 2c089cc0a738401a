/*
 * Lists sport ranking entries, each row showing a duration, a sport type title and a rank. The
 * type title comes from SportConvertUtils. The rank display is chosen from the row's absolute
 * adapter position: medal images for the first three rows and a plain number after them.
 */
package com.syrenor.mactivepro.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.SportDetailChatBean;
import com.syrenor.mactivepro.mcwear.view.utils.SportConvertUtils;

import java.util.List;

public class SportRankAdapter extends BaseQuickAdapter<SportDetailChatBean.RankBean, BaseViewHolder> {

    public SportRankAdapter(@Nullable List<SportDetailChatBean.RankBean> data) {
        super(R.layout.layout_rank_sport_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, @Nullable SportDetailChatBean.RankBean item) {
        //运动数据
        String duration = String.format("%.1f", item.getData().intValue() / 60f) + " " + mContext.getString(R.string.str_sport_min);
        // The duration above drops any fraction with intValue, divides by 60 and shows one decimal
        // before the minutes label, so 150 gives "2.5".
        helper.setText(R.id.tv_rank_data, duration);
        //运动类型
        helper.setText(R.id.tv_rank_type, SportConvertUtils.getSportTypeTitle(item.getType().intValue(), mContext));
        //排名
        switch (helper.getAbsoluteAdapterPosition()) {
            // In this BaseViewHolder the setGone flag means visible. Rows 0 to 2 therefore show
            // the medal image and hide the number text.
            case 0:
                helper.setImageResource(R.id.iv_rank_num, R.mipmap.icon_rank_num1);
                helper.setGone(R.id.iv_rank_num, true);
                helper.setGone(R.id.tv_rank_num, false);
                break;
            case 1:
                helper.setImageResource(R.id.iv_rank_num, R.mipmap.icon_rank_num2);
                helper.setGone(R.id.iv_rank_num, true);
                helper.setGone(R.id.tv_rank_num, false);
                break;
            case 2:
                helper.setImageResource(R.id.iv_rank_num, R.mipmap.icon_rank_num3);
                helper.setGone(R.id.iv_rank_num, true);
                helper.setGone(R.id.tv_rank_num, false);
                break;
            // Rows from index 3 show their one-based rank as text, so position 3 shows "4". Every
            // branch sets both views, so a recycled row never keeps the other mode.
            default:
                helper.setText(R.id.tv_rank_num, String.valueOf(helper.getAbsoluteAdapterPosition() + 1));
                helper.setGone(R.id.iv_rank_num, false);
                helper.setGone(R.id.tv_rank_num, true);
                break;
        }

    }
}
