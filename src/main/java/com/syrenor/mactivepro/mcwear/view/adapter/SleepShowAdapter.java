/*
 * Fills sleep statistic rows. Each row gets a title, an icon and a formatted time chosen by the
 * item's idx. idx 0 to 3 select total duration, average duration, average fall-asleep time and
 * average wake time, and other values leave the holder unchanged. Each value is multiplied by 60
 * and formatted by DateUtil.getTimeFormatStr. The two duration rows use flag 1 and the two daily
 * clock rows use flag 0.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.mcwear.vo.SleepAnalyseVo;

import java.util.List;

/**
 * Description : 睡眠展示
 */
public class SleepShowAdapter extends BaseQuickAdapter<SleepAnalyseVo,BaseViewHolder> {

    public SleepShowAdapter(List<SleepAnalyseVo> data) {
        super(R.layout.item_layout_sleep, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, SleepAnalyseVo item) {

        // Only idx matters for routing. Two items with the same idx render the same kind of row.
        switch (item.getIdx()){
            case 0:
                handlesleepData(helper, item);
                break;
            case 1:
                handleavgData(helper, item);
                break;
            case 2:
                handleEveryData(helper, item);
                break;
            case 3:
                handleWakeData(helper, item);
                break;
                default:
                    break;
        }
    }


    /**
     * 睡眠时长
     * @param helper
     * @param item
     */
    private void handlesleepData(BaseViewHolder helper, SleepAnalyseVo item) {
        helper.setText(R.id.tv_title, BaseApplication.getContext().getResources().getString(R.string.str_snapshot_sleep_tduration));
        helper.setImageResource(R.id.iv_outdoor_running,R.mipmap.sleep1);
        // total_sleep_time is scaled by 60 and formatted with flag 1. For example, 480 is passed
        // as 28800.
        helper.setText(R.id.tv_des,DateUtil.getTimeFormatStr(item.getTotal_sleep_time()*60 , 1)+"");
    }

    /**
     * 平均睡眠时长
     * @param helper
     * @param item
     */
    private void handleavgData(BaseViewHolder helper, SleepAnalyseVo item) {

        helper.setText(R.id.tv_title, BaseApplication.getContext().getResources().getString(R.string.str_title_average_duration));
        helper.setImageResource(R.id.iv_outdoor_running,R.mipmap.sleep2);
        // Logs the formatted average through LogUtil before it is set. The string is computed
        // twice, once for the log and once for the view.
        LogUtil.d("平均时长"+DateUtil.getTimeFormatStr(item.getAvg_sleep_time()*60 , 1));
        helper.setText(R.id.tv_des,DateUtil.getTimeFormatStr(item.getAvg_sleep_time()*60 , 1)+"");
    }

    /**
     * 日均入睡
     * @param helper
     * @param item
     */
    private void handleEveryData(BaseViewHolder helper, SleepAnalyseVo item) {
        helper.setText(R.id.tv_title, BaseApplication.getContext().getResources().getString(R.string.str_average_daily_asleep));
        helper.setImageResource(R.id.iv_outdoor_running,R.mipmap.sleep3);
        // Average fall-asleep time uses flag 0, like the wake row below, unlike the two duration
        // rows.
        helper.setText(R.id.tv_des,DateUtil.getTimeFormatStr(item.getAvg_asleep_time()*60 , 0)+"");
    }

    /**
     * 日均醒来
     * @param helper
     * @param item
     */
    private void handleWakeData(BaseViewHolder helper, SleepAnalyseVo item) {
        helper.setText(R.id.tv_title, BaseApplication.getContext().getResources().getString(R.string.str_average_daily_wake_up));
        helper.setImageResource(R.id.iv_outdoor_running,R.mipmap.sleep4);
        // avg_awoken_time follows the same scale and flag 0 as the fall-asleep row.
        helper.setText(R.id.tv_des,DateUtil.getTimeFormatStr(item.getAvg_awoken_time()*60 , 0)+"");
    }


}
