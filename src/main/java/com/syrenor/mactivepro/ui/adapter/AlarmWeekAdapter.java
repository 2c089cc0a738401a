/*
 * Renders week-day buttons from WeekAlarmBean items, each showing its label. A checked item gets
 * one background and text colour, an unchecked item another.
 */
package com.syrenor.mactivepro.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.WeekAlarmBean;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;

import java.util.List;

public class AlarmWeekAdapter extends BaseQuickAdapter<WeekAlarmBean, BaseViewHolder> {

    public AlarmWeekAdapter(List<WeekAlarmBean> data) {
        super(R.layout.layout_week_alarm_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekAlarmBean item) {
        // getLabel is a string resource id here, passed both to setText and to getString.
        helper.setText(R.id.tv_label, item.getLabel());
        LogUtil.e(mContext.getString(item.getLabel()));

        // Both states set the text colour and background, so a recycled row does not keep the
        // other state's look.
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.tv_label,R.drawable.day_btn);
            helper.setTextColor(R.id.tv_label, mContext.getResources().getColor(R.color.color_ffffff));
        } else {
            helper.setTextColor(R.id.tv_label, mContext.getResources().getColor(R.color.color_303030));
            helper.setBackgroundRes(R.id.tv_label,R.drawable.shape_rect_ff_14);
        }

    }

}
