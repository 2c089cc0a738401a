/*
 * Fills a sport-detail list: each SportDeviceItemData supplies a display string and an iconType,
 * and the iconType picks both the icon and the unit label shown beside the value. The distance and
 * pace units follow SportComUtils.isTheMetricSystem(), choosing between the _km and _mi string
 * resources. BaseQuickAdapter inflates item_device_sport_detail for each row and calls convert to
 * bind it.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.db.entity.SportDeviceItemData;
import com.syrenor.mactivepro.sport.utils.SportComUtils;

import java.util.List;

public class DeviceSportDetailAdapter extends BaseQuickAdapter<SportDeviceItemData, BaseViewHolder> {

    public DeviceSportDetailAdapter(List<SportDeviceItemData> data) {
        super(R.layout.item_device_sport_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportDeviceItemData item) {
        // The value text is set before the switch, so it is shown even for an iconType with no
        // case.
        helper.setText(R.id.tv_item_data, item.getData());
        // Types 0 to 5 map to duration, calories, steps, distance, pace and heart rate. Any other
        // type sets neither icon nor unit, so a recycled row keeps what its earlier item showed.
        switch (item.getIconType()) {
            case 0:
                helper.setImageResource(R.id.iv_item_sport, R.mipmap.icon_sport_detail_duration);
                helper.setText(R.id.tv_item_unit, mContext.getString(R.string.str_sport_duration));
                break;
            case 1:
                helper.setImageResource(R.id.iv_item_sport, R.mipmap.icon_sport_detail_kcal);
                helper.setText(R.id.tv_item_unit, mContext.getString(R.string.str_calories_k));
                break;
            case 2:
                helper.setImageResource(R.id.iv_item_sport, R.mipmap.icon_sport_detail_steps);
                helper.setText(R.id.tv_item_unit, mContext.getString(R.string.str_step_num_step));
                break;
            case 3:
                helper.setImageResource(R.id.iv_item_sport, R.mipmap.icon_sport_detail_distance);
                // The unit is chosen again on every bind, so a change to the measurement setting
                // shows on the next refresh without rebuilding the adapter.
                if (SportComUtils.isTheMetricSystem())
                    helper.setText(R.id.tv_item_unit, mContext.getString(R.string.str_distance_km));
                else
                    helper.setText(R.id.tv_item_unit, mContext.getString(R.string.str_distance_mi));
                break;
            case 4:
                helper.setImageResource(R.id.iv_item_sport, R.mipmap.icon_sport_detail_pace);
                if (SportComUtils.isTheMetricSystem())
                    helper.setText(R.id.tv_item_unit, mContext.getString(R.string.str_pace_km));
                else
                    helper.setText(R.id.tv_item_unit, mContext.getString(R.string.str_pace_mi));
                break;
            case 5:
                helper.setImageResource(R.id.iv_item_sport, R.mipmap.icon_sport_detail_heart_rate);
                helper.setText(R.id.tv_item_unit, mContext.getString(R.string.str_heart_times_min));
                break;
        }
    }
}
