/*
 * Fills step summary rows by the item's type, not an idx field. Types 0, 1 and 2 select total
 * steps, total distance and the step target, and other types leave the holder unchanged. The
 * handlers read nothing from the item: the values and remainder are literal strings written
 * straight into tv_des and tv_stepdes.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.RunDataVo;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;

import java.util.List;

/**
 * Description : 计步信息
 */
public class StepDayAdapter extends BaseQuickAdapter<RunDataVo,BaseViewHolder> {
    public StepDayAdapter(List<RunDataVo> data) {
        super(R.layout.item_layout_step, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RunDataVo item) {
        // Unlike the other adapters, dispatch uses getType(), so RunDataVo items must set their
        // type to 0, 1 or 2.
        switch (item.getType()){
            case 0:
                handlestep1Data(helper, item);
                break;
            case 1:
                handlestep2Data(helper, item);
                break;
            case 2:
                handlestep3Data(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * 步数总和
     * @param helper
     * @param item
     */
    private void handlestep1Data(BaseViewHolder helper, RunDataVo item) {

        helper.setImageResource(R.id.iv_outdoor_running,R.mipmap.stepsum);
        helper.setText(R.id.tv_title, BaseApplication.getContext().getString(R.string.snapshot_sum_steps));
        helper.setText(R.id.tv_des,"58896"+"");
        // Types 0 and 1 pass true to setGone for tv_stepdes. Only type 2 writes text into that
        // view.
        helper.setGone(R.id.tv_stepdes,true);
    }

    /**
     * 运动
     * @param helper
     * @param item
     */
    private void handlestep2Data(BaseViewHolder helper, RunDataVo item) {
        helper.setImageResource(R.id.iv_outdoor_running,R.mipmap.distancesum);
        // The title joins two string resources with no separator between them.
        helper.setText(R.id.tv_title, BaseApplication.getContext().getString(R.string.str_total)+ BaseApplication.getContext().getString(R.string.title_distance));
        helper.setText(R.id.tv_des,"6.12 KM"+"");
        helper.setGone(R.id.tv_stepdes,true);
    }

    /**
     * 目标
     * @param helper
     * @param item
     */
    private  void handlestep3Data(BaseViewHolder helper, RunDataVo item) {

        helper.setImageResource(R.id.iv_outdoor_running,R.mipmap.steptarget);
        helper.setText(R.id.tv_title, BaseApplication.getContext().getString(R.string.str_target));
        helper.setText(R.id.tv_des,"8000"+"");
        // The remainder text uses full-width brackets and is set as a literal, not derived from
        // the target or step values.
        helper.setText(R.id.tv_stepdes,"（剩余5346）");
    }
}
