/*
 * Binds selectable weekday labels, drawing checked days with white text on fr_day_bg and unchecked
 * days with dark text on fr_day_no_bg.
 */
package com.syrenor.mactivepro.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.WeekBean;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;

import java.util.List;

public class FrequencyWeekAdapter extends BaseQuickAdapter<WeekBean, BaseViewHolder> {
    public FrequencyWeekAdapter(List<WeekBean> data) {
        super(R.layout.layout_week_fr_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WeekBean weekBean) {
        // getLabel returns a string resource ID, as the getString call below shows, so setText
        // resolves it to text.
        holder.setText(R.id.tv_label, weekBean.getLabel());
        // Logs the resolved label at error level on every bind.
        LogUtil.e(mContext.getString(weekBean.getLabel()));
        // Both branches set the background and text color, so a recycled row never keeps the other
        // state's styling.
        if (weekBean.isChecked()) {
            holder.setBackgroundRes(R.id.tv_label, R.drawable.fr_day_bg);
            holder.setTextColor(R.id.tv_label, mContext.getResources().getColor(R.color.color_ffffff));
        } else {
            holder.setTextColor(R.id.tv_label, mContext.getResources().getColor(R.color.color_303030));
            holder.setBackgroundRes(R.id.tv_label, R.drawable.fr_day_no_bg);
        }
    }
}
