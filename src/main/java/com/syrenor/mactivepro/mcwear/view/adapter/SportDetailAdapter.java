/*
 * Fills workout detail rows. idx 0 to 6 each select an icon, a title resource and a text field,
 * and any other idx leaves the recycled holder untouched. Rows 0 and 2 (duration, pace) display
 * getText(). Rows 1 and 3 to 6 display getSb(). The adapter does no formatting of its own, so the
 * items must already hold the display strings.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.SportDataVo;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;

import java.util.List;

/**
 * Every row uses the same three views (iv_outdoor_running, tv_title, tv_des), and each handler
 * sets all three, so a recycled holder shows no leftover icon or title.
 */
public class SportDetailAdapter extends BaseQuickAdapter<SportDataVo, BaseViewHolder> {
    public SportDetailAdapter(List<SportDataVo> aerobicList) {
        super(R.layout.item_layout_sportdetail, aerobicList);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportDataVo item) {
        // Dispatch is by the item's idx, not by adapter position. A list that skips idx 3 simply
        // has no speed row.
        switch (item.getIdx()){
            case 0:
                handleSport1Data(helper, item);
                break;
            case 1:
                handleSport2Data(helper, item);
                break;
            case 2:
                handleSport3Data(helper, item);
                break;
            case 3:
                handleSport4Data(helper, item);
                break;
            case 4:
                handleSport5Data(helper, item);
                break;
            case 5:
                handleSport6Data(helper, item);
                break;
            case 6:
                handleSport7Data(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * 运动时长
     * @param helper
     * @param item
     */
    private void handleSport1Data(BaseViewHolder helper, SportDataVo item){
        helper.setImageResource(R.id.iv_outdoor_running,R.mipmap.sporttime);
        helper.setText(R.id.tv_title,BaseApplication.getContext().getResources().getString(R.string.str_sport_duration));
        // The duration row takes getText(), not getSb().
        helper.setText(R.id.tv_des,item.getText());
    }
    /**
     * 运动卡路里
     * @param helper
     * @param item
     */
    private void handleSport2Data(BaseViewHolder helper, SportDataVo item){
        helper.setImageResource(R.id.iv_outdoor_running,R.mipmap.calsmall);
        helper.setText(R.id.tv_title,BaseApplication.getContext().getResources().getString(R.string.str_calories));
        // Calories come from getSb(), as the text already prepared by the caller.
        helper.setText(R.id.tv_des,item.getSb());
    }
    /**
     * 运动配速
     * @param helper
     * @param item
     */
    private void handleSport3Data(BaseViewHolder helper, SportDataVo item){
        helper.setImageResource(R.id.iv_outdoor_running,R.mipmap.pace);
        helper.setText(R.id.tv_title,BaseApplication.getContext().getResources().getString(R.string.title_pace_average));
        // The pace row reads getText(), the only field besides duration that does.
        helper.setText(R.id.tv_des,item.getText());
    }
    /**
     * 平均速度
     * @param helper
     * @param item
     */
    private void handleSport4Data(BaseViewHolder helper, SportDataVo item){
        helper.setImageResource(R.id.iv_outdoor_running,R.mipmap.sd);
        helper.setText(R.id.tv_title,BaseApplication.getContext().getResources().getString(R.string.title_speed_average));
        // Average speed uses getSb() and the sd icon.
        helper.setText(R.id.tv_des,item.getSb());
    }
    /**
     * 平均心率
     * @param helper
     * @param item
     */
    private void handleSport5Data(BaseViewHolder helper, SportDataVo item){
        helper.setImageResource(R.id.iv_outdoor_running,R.mipmap.bp);
        helper.setText(R.id.tv_title,BaseApplication.getContext().getResources().getString(R.string.message_left_freq));
        // Heart rate row, titled with R.string.message_left_freq and showing getSb().
        helper.setText(R.id.tv_des,item.getSb());
    }
    /**
     * 平均步幅
     * @param helper
     * @param item
     */
    private void handleSport6Data(BaseViewHolder helper, SportDataVo item){
        helper.setImageResource(R.id.iv_outdoor_running,R.mipmap.bf);
        helper.setText(R.id.tv_title,BaseApplication.getContext().getResources().getString(R.string.str_average_stride));
        // Stride uses getSb(), with no unit added here.
        helper.setText(R.id.tv_des,item.getSb());
    }
    /**
     * 本次步数
     * @param helper
     * @param item
     */
    private void handleSport7Data(BaseViewHolder helper, SportDataVo item){
        helper.setImageResource(R.id.iv_outdoor_running,R.mipmap.stepsum);
        helper.setText(R.id.tv_title,BaseApplication.getContext().getResources().getString(R.string.title_step));
        // Step count uses the same stepsum icon as the step summary in StepDayAdapter.
        helper.setText(R.id.tv_des,item.getSb());
    }
}
