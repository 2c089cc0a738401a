/*
 * Fills one sleep summary row per item. The item's idx picks the title resource and the field to
 * format. idx 0 to 5 map to six handlers, and any other idx leaves the recycled holder as it was.
 * Each handler multiplies its field by 60 before passing it to DateUtil.getTimeFormatStr. Duration
 * rows pass flag 1, and the last-night and woke-today rows pass flag 0.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.mcwear.vo.SleepAnalyseVo;

import java.util.List;

/**
 * Description : 睡眠多天数据
 */
public class SleepDayAdapter extends BaseQuickAdapter<SleepAnalyseVo,BaseViewHolder> {
    public SleepDayAdapter(List<SleepAnalyseVo> data) {
        super(R.layout.item_layout_sleep_day, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SleepAnalyseVo item) {
        // Routing depends only on idx, so the list order does not matter, but each item must carry
        // one of the values 0 to 5 to show anything.
        switch (item.getIdx()){
            case 0:
                handlesleep1Data(helper, item);
                break;
            case 1:
                handlesleep2Data(helper, item);
                break;
            case 2:
                handlesleep3Data(helper, item);
                break;
            case 3:
                handlesleep4Data(helper, item);
                break;
            case 4:
                handlesleep5Data(helper, item);
                break;
            case 5:
                handlesleep6Data(helper, item);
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
    private void handlesleep1Data(BaseViewHolder helper, SleepAnalyseVo item) {
        helper.setText(R.id.tv_title, BaseApplication.getContext().getResources().getString(R.string.str_snapshot_sleep_duration));
        // The stored value is scaled by 60 before formatting. For example, a sleep_time of 450 is
        // passed as 27000 with flag 1.
        helper.setText(R.id.tv_des,DateUtil.getTimeFormatStr(item.getSleep_time()*60 , 1)+"");
    }

    /**
     * 昨夜睡眠
     * @param helper
     * @param item
     */
    private void handlesleep2Data(BaseViewHolder helper, SleepAnalyseVo item) {
        helper.setText(R.id.tv_title, BaseApplication.getContext().getResources().getString(R.string.sleep_last_night));
        // Flag 0 here, as in handlesleep3Data, instead of the 1 used by the duration rows.
        helper.setText(R.id.tv_des,DateUtil.getTimeFormatStr(item.getYesterday_sleep_time()*60 , 0)+"");
    }

    /**
     * 今日醒来
     * @param helper
     * @param item
     */
    private void handlesleep3Data(BaseViewHolder helper, SleepAnalyseVo item) {
        helper.setText(R.id.tv_title, BaseApplication.getContext().getResources().getString(R.string.wake_up_today));
        // awoken_time goes through the same scale by 60 and flag 0 as yesterday_sleep_time.
        helper.setText(R.id.tv_des,DateUtil.getTimeFormatStr(item.getAwoken_time()*60 , 0)+"");
    }


    /**
     * 深睡时长
     * @param helper
     * @param item
     */
    private void handlesleep4Data(BaseViewHolder helper, SleepAnalyseVo item) {
        helper.setText(R.id.tv_title, BaseApplication.getContext().getResources().getString(R.string.str_deep_sleep_duration));
        // deep_sleep_time uses the duration format, flag 1.
        helper.setText(R.id.tv_des,DateUtil.getTimeFormatStr(item.getDeep_sleep_time()*60 , 1)+"");
    }

    /**
     * 浅睡时长
     * @param helper
     * @param item
     */
    private void handlesleep5Data(BaseViewHolder helper, SleepAnalyseVo item) {
        helper.setText(R.id.tv_title, BaseApplication.getContext().getResources().getString(R.string.str_shallow_sleep_duration));
        // light_sleep_time is formatted the same way as the deep-sleep row.
        helper.setText(R.id.tv_des,DateUtil.getTimeFormatStr(item.getLight_sleep_time()*60 , 1)+"");
    }

    /**
     * 清醒时长
     * @param helper
     * @param item
     */
    private void handlesleep6Data(BaseViewHolder helper, SleepAnalyseVo item) {
        helper.setText(R.id.tv_title, BaseApplication.getContext().getResources().getString(R.string.str_awake_duration));
        // wake_time also uses flag 1, so it matches the other duration rows rather than the
        // woke-today row.
        helper.setText(R.id.tv_des,DateUtil.getTimeFormatStr(item.getWake_time()*60 , 1)+"");
    }
}
