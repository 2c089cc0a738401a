/*
 * Fills step-summary cards in a list from RunDataVo rows, one card per item on the
 * item_layout_step layout. convert clears the secondary text, then sends the row to a handler
 * chosen by its type, which sets the icon, the title string and the main value. The distance card
 * formats its number through getMile and picks kilometres or miles from the app's unit setting.
 * The target card compares the step count with a goal kept in shared settings to choose between a
 * reached message and a remaining count.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.text.SpannableStringBuilder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.RunDataVo;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.sport.utils.SportComUtils;
import com.syrenor.mactivepro.util.SportUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * @Desc: 步数、距离、天数、达标、平均
 */
public class StepShowAdapter extends BaseQuickAdapter<RunDataVo, BaseViewHolder> {

    /**
     * Every row uses the same item layout; the row type only changes what is bound into it.
     */
    public StepShowAdapter(List<RunDataVo> data) {
        super(R.layout.item_layout_step, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RunDataVo item) {
        // Row type picks the card: 0 total steps, 1 days reaching the goal, 2 total distance, 3
        // daily average, 4 target. Handler numbers do not follow the type order. Any other type
        // value binds nothing. Only the target row fills tv_stepdes, so it is emptied first.
        helper.setText(R.id.tv_stepdes, "");
        switch (item.getType()) {
            case 0: {
                handlestep1Data(helper, item);
            }
            break;
            case 1: {
                handlestep4Data(helper, item);
            }
            break;
            case 2: {
                handlestep2Data(helper, item);
            }
            break;
            case 3: {
                handlestep5Data(helper, item);
            }
            break;
            case 4: {
                handlestep3Data(helper, item);
            }
            break;
        }
    }

    //总步数
    private void handlestep1Data(BaseViewHolder helper, RunDataVo item) {
        helper.setImageResource(R.id.iv_outdoor_running, R.mipmap.stepsum);
        helper.setText(R.id.tv_title, BaseApplication.getContext().getString(R.string.snapshot_sum_steps));
        // Appending an empty string turns the step value into text, so setText gets a CharSequence
        // and not an int that could be taken as a string resource id.
        helper.setText(R.id.tv_des, item.getStep() + "");
        // Only the target row writes tv_stepdes; setGone with true keeps it visible.
        helper.setGone(R.id.tv_stepdes, true);
    }

    //总距离
    private void handlestep2Data(BaseViewHolder helper, RunDataVo item) {
        helper.setImageResource(R.id.iv_outdoor_running, R.mipmap.distancesum);
        helper.setText(R.id.tv_title, BaseApplication.getContext().getString(R.string.str_total_distance));
        // Metric units show the mile value as is with a KM suffix; otherwise the value goes
        // through SportUtils.distanctMi first and gets MI.
        if (SportComUtils.isTheMetricSystem()) {
            helper.setText(R.id.tv_des, getMile(new Double(item.getMile()),"KM"));
        } else {
            //转换为英里计算
            helper.setText(R.id.tv_des, getMile(new Double(SportUtils.distanctMi(item.getMile())),"MI"));
        }

        helper.setGone(R.id.tv_stepdes, true);
    }

    //目标
    private void handlestep3Data(BaseViewHolder helper, RunDataVo item) {
        helper.setImageResource(R.id.iv_outdoor_running, R.mipmap.steptarget);
        helper.setText(R.id.tv_title, BaseApplication.getContext().getString(R.string.str_target));
        helper.setText(R.id.tv_des, item.getTargetStep() + "");
        // The goal read here, with 10000 passed as the default, only decides which message
        // appears; the remaining count itself uses the row's own target step.
        int targetNum = SPUtils.getInstance().getInt("target_step_num_data", 10000);
        //剩余步数
        if (Integer.valueOf(item.getStep()) > targetNum) {//超额完成
            helper.setText(R.id.tv_stepdes, BaseApplication.getContext().getString(R.string.str_already) + BaseApplication.getContext().getString(R.string.str_up_to_standard));
        } else {
            helper.setText(R.id.tv_stepdes, "(" + BaseApplication.getContext().getString(R.string.str_remaining) + (item.getTargetStep() - item.getStep()) + ")");
        }


    }

    //达标天数
    private void handlestep4Data(BaseViewHolder helper, RunDataVo item) {
        helper.setImageResource(R.id.iv_outdoor_running, R.mipmap.stepdays);
        helper.setText(R.id.tv_title, BaseApplication.getContext().getString(R.string.str_up_to_standard_days));
        helper.setText(R.id.tv_des, item.getActualDay() + "");
        helper.setGone(R.id.tv_stepdes, true);
    }

    //平均
    private void handlestep5Data(BaseViewHolder helper, RunDataVo item) {
        // Uses the same icon as the goal-days card.
        helper.setImageResource(R.id.iv_outdoor_running, R.mipmap.stepdays);
        helper.setText(R.id.tv_title, BaseApplication.getContext().getString(R.string.str_average_daily_step));
        helper.setText(R.id.tv_des, item.getAvgStep() + "");
    }


    /**
     * 距离格式化(数值 + 单位)
     */

    private SpannableStringBuilder getMile(Double mile,String unit) {
        // The format below uses US symbols, so it always uses '.' as the decimal point.
        // Two fixed decimals, for example 3.456 gives "3.46" and 2 gives "2.00".
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        String strmile = df.format(mile);
        // Builds the number at full size followed by the unit at 0.55 of that size, both in the
        // title colour; for example 3.456 with KM gives "3.46" followed by a smaller "KM".
        return SpannableStringUtil.create()
                .setText(strmile)
                .setTextColor(mContext.getResources().getColor(R.color.colorTitle))
                .setRelativeSize(1f)
                .setText(unit)
                .setTextColor(mContext.getResources().getColor(R.color.colorTitle))
                .setRelativeSize(0.55f)
                .build();

    }

}
