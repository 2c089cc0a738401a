/*
 * Fills item_layout_pa rows with calorie figures from StepDataVo items, and the item's type
 * decides only the title: 0 total, 1 daily average, 2 highest and 3 today. All four handlers put
 * the same consume value into tv_des through getDesc. getDesc builds a two-part styled text of the
 * number and a smaller kcal unit. Types outside 0 to 3 match no case and leave a recycled row's
 * old text in place.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.text.SpannableStringBuilder;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.StepDataVo;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;

import java.util.List;

public class KCalShowAdapter extends BaseQuickAdapter<StepDataVo, BaseViewHolder> {
    public KCalShowAdapter(@Nullable List<StepDataVo> data) {
        super(R.layout.item_layout_pa, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, StepDataVo item) {
        switch (item.getType()) {
            case 0:
                handleCalSumData(helper, item);
                break;
            case 1:
                handleAvgData(helper, item);
                break;
            case 2:
                handleHightData(helper, item);
                break;
            case 3:
                handleTodayData(helper, item);
                break;
        }
    }

    //总消耗
    private void handleCalSumData(BaseViewHolder helper, StepDataVo item) {
        // Unlike the other handlers, this one reads its title through the adapter's mContext
        // rather than the application context.
        helper.setText(R.id.tv_title, mContext.getResources().getString(R.string.str_tconsumption));
        helper.setText(R.id.tv_des, getDesc(getConsume(item.getConsume()) + "\n", "kcal"));

    }

    //平均消耗
    private void handleAvgData(BaseViewHolder helper, StepDataVo item) {
        // Titles for types 1 to 3 join two strings, a qualifier such as average_daily followed by
        // str_consumption, with no separator added between them.
        helper.setText(R.id.tv_title, BaseApplication.getContext().getResources().getString(R.string.average_daily) + BaseApplication.getContext().getResources().getString(R.string.str_consumption));
        helper.setText(R.id.tv_des, getDesc(getConsume(item.getConsume()) + "\n", "kcal"));
    }

    //最高消耗
    private void handleHightData(BaseViewHolder helper, StepDataVo item) {
        helper.setText(R.id.tv_title, BaseApplication.getContext().getResources().getString(R.string.title_hight) + BaseApplication.getContext().getResources().getString(R.string.str_consumption));
        helper.setText(R.id.tv_des, getDesc(getConsume(item.getConsume()) + "\n", "kcal"));
    }

    //今日消耗
    private void handleTodayData(BaseViewHolder helper, StepDataVo item) {
        helper.setText(R.id.tv_title, BaseApplication.getContext().getResources().getString(R.string.str_today) + BaseApplication.getContext().getResources().getString(R.string.str_consumption));
        helper.setText(R.id.tv_des, getDesc(getConsume(item.getConsume()) + "\n", "kcal"));
    }


    /**
     * The value part keeps normal size and the unit is drawn at half size, both in colorTitle.
     * Callers end des with a newline, so a consume of 350 shows as 350 on one line with a smaller
     * kcal below it.
     */
    private SpannableStringBuilder getDesc(String des, String unit) {
        SpannableStringBuilder descSSb = SpannableStringUtil.create()
                .setText(des)
                .setTextColor(BaseApplication.getContext().getColor(R.color.colorTitle))
                .setRelativeSize(1.00f)
                .setText(unit)
                .setTextColor(BaseApplication.getContext().getColor(R.color.colorTitle))
                .setRelativeSize(0.5f)
                .build();
        return descSSb;
    }

    /**
     * Returns its argument unchanged, so the displayed number is exactly the item's consume value.
     */
    private int getConsume(int day_avgStep) {
        return day_avgStep;
    }
}
