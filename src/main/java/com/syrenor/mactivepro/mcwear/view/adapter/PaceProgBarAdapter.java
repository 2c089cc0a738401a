/*
 * Binds pace or speed rows into a progress-bar list. Each row is shown in one of three containers
 * (fast, normal, not enough), and only one of them is visible at a time. convert picks the
 * container from the list size, the item's idx and its fast flag. The value text is formatted by
 * the sport type held in keyType, so setKeyType must be called before rows are bound, or the list
 * refreshed after it. Otherwise the default of 0 is passed to the cycling check.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.mcwear.view.utils.SportConvertUtils;
import com.syrenor.mactivepro.mcwear.vo.PaceVo;
import com.syrenor.mactivepro.sport.utils.SportComUtils;
import com.syrenor.mactivepro.util.SportUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * description   :配速进度条
 */
public class PaceProgBarAdapter  extends BaseQuickAdapter<PaceVo, BaseViewHolder> {
    /**
     * Same list object that is handed to the base adapter, so its size at bind time decides
     * between the single-row and multi-row layouts.
     */
    private List<PaceVo> mDataList;
    /**
     * Sport type passed to SportConvertUtils.isCyclingSport by every value-formatting branch,
     * including notEnough.
     */
    private int keyType;
    public PaceProgBarAdapter(List<PaceVo> dataList) {
        super(R.layout.item_layout_pace , dataList);
        mDataList = dataList;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    /**
     * Holders are recycled, so each branch sets the visibility of all three containers instead of
     * relying on what an earlier row left behind.
     */
    @Override
    protected void convert(BaseViewHolder helper, PaceVo item) {
        if(mDataList.size() > 1){
            // An idx of -1 marks a not-enough row in both the multi-row and single-row branches.
            if(item.getIdx() == -1){
                notEnough(helper, item);
            }else{
                if(item.isFast()){
                    helper.getView(R.id.ll_fast).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_normal).setVisibility(View.GONE);
                    helper.getView(R.id.ll_not_enough).setVisibility(View.GONE);

                    helper.setText(R.id.tv_fast_lable, item.getIdx() + "");
                    helper.setProgress(R.id.hpbwn_fast, item.getVal(), item.getMax());
                    if(SportConvertUtils.isCyclingSport(keyType)){
                        // For cycling, val is divided by 100 to two decimals with rounding mode 4
                        // (half up), then printed as a double. For example, 1234 gives "12.34" and
                        // 1200 gives "12.0". Other sports go through paceFormat2.
                        helper.setText(R.id.tv_fast_time, new BigDecimal(item.getVal()).divide(new BigDecimal(100), 2, 4).doubleValue() + "");
                    }else{
                        helper.setText(R.id.tv_fast_time, SportUtils.paceFormat2(item.getVal()));
                    }
                }else{
                    helper.getView(R.id.ll_fast).setVisibility(View.GONE);
                    helper.getView(R.id.ll_normal).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_not_enough).setVisibility(View.GONE);

                    helper.setText(R.id.tv_normal_lable, item.getIdx() + "");
                    helper.setProgress(R.id.hpbwn_normal, item.getVal(), item.getMax());
                    if(SportConvertUtils.isCyclingSport(keyType)){
                        helper.setText(R.id.tv_normal_time, new BigDecimal(item.getVal()).divide(new BigDecimal(100), 2, 4).doubleValue() + "");
                    }else{
                        helper.setText(R.id.tv_normal_time, SportUtils.paceFormat2(item.getVal()));
                    }
                }
            }
        }else{
            // With one entry or none, a real row always uses the fast container and its label is
            // fixed to "1", whatever its idx.
            if (item.getIdx() == -1) {
                notEnough(helper, item);
            } else {
                helper.getView(R.id.ll_fast).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_normal).setVisibility(View.GONE);
                helper.getView(R.id.ll_not_enough).setVisibility(View.GONE);

                helper.setText(R.id.tv_fast_lable, "1");
                helper.setProgress(R.id.hpbwn_fast, item.getVal(), item.getMax());
                if(SportConvertUtils.isCyclingSport(keyType)){
                    helper.setText(R.id.tv_fast_time, new BigDecimal(item.getVal()).divide(new BigDecimal(100), 2, 4).doubleValue() + "");
                }else{
                    helper.setText(R.id.tv_fast_time, SportUtils.paceFormat2(item.getVal()));
                }
            }
        }
    }

    /**
     * The row label comes from the holder's layout position plus one, not from idx, because idx is
     * -1 here. Row three shows "3".
     */
    private void notEnough(BaseViewHolder helper, PaceVo item){
        helper.getView(R.id.ll_fast).setVisibility(View.GONE);
        helper.getView(R.id.ll_normal).setVisibility(View.GONE);
        helper.getView(R.id.ll_not_enough).setVisibility(View.VISIBLE);

        helper.setText(R.id.tv_not_enough, (helper.getLayoutPosition() + 1) + "");
        // The explanation text follows the unit system: str_pace_desc for metric,
        // str_pace_desc_mi1 otherwise.
        helper.setText(R.id.tv_not_enough_explain, BaseApplication.getContext().getString(SportComUtils.isTheMetricSystem()? R.string.str_pace_desc: R.string.str_pace_desc_mi1));

        if(SportConvertUtils.isCyclingSport(keyType)){
            helper.setText(R.id.tv_not_enough_explain_time, new BigDecimal(item.getVal()).divide(new BigDecimal(100), 2, 4).doubleValue() + "");
        }else{
            helper.setText(R.id.tv_not_enough_explain_time, SportUtils.paceFormat2(item.getVal()));
        }
    }

}
