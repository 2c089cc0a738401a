/*
 * Shows a daily activity card per family member: avatar, remark name, today's date, and step,
 * distance and calorie figures. The first entry in the data list is taken as the current user,
 * whose figures show whenever present. Other members' figures are also gated by a JSON stepStatus
 * string, where a zero field hides the matching stat. Missing values render as "--" with the unit.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.FamilyMainItemData;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMainData;
import com.syrenor.mactivepro.sport.utils.SportComUtils;
import com.syrenor.mactivepro.util.SportUtils;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

public class MyFamilyAdapter extends BaseQuickAdapter<FamilyMainData, BaseViewHolder> {

    public MyFamilyAdapter(List<FamilyMainData> data) {
        super(R.layout.item_family_layout, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, FamilyMainData item) {
        // Formats to two decimal places, so a distance of 1234 divided by 1000 shows as 1.23.
        DecimalFormat df = new DecimalFormat("0.00");
        GlideUtils.loadCircularImg(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_family_my));

        helper.setText(R.id.tv_family_my_name, item.getUserRemark());
        // The date is today's, not a value taken from the item.
        helper.setText(R.id.tv_family_my_time, DateUtil.getDate2String(new Date()));
        // Compares against the first data entry, so the list must put the current user at index 0.
        if (getData().get(0).getUid() == item.getUid()) {//自己的数据
            if (item.getStep() == null) {
                helper.setText(R.id.tv_afmily_my_step, "--" + " " + mContext.getResources().getString(R.string.snapshot_steps_unit));
            } else {
                helper.setText(R.id.tv_afmily_my_step, item.getStep() + mContext.getResources().getString(R.string.snapshot_steps_unit));
            }
            if (item.getDistance() == null) {
                // SportComUtils.isTheMetricSystem picks KM or MI for both the placeholder and the
                // value.
                helper.setText(R.id.tv_afmily_my_dis, SportComUtils.isTheMetricSystem() ? "--" + " " + "KM" : "--" + " " + "MI");
            } else {
                // Distance is divided by 1000.00 first. For miles, that kilometre value is passed
                // as a string to SportUtils.distanctMi and the result is formatted the same way;
                // in metric, 1234 gives 1.23KM.
                helper.setText(R.id.tv_afmily_my_dis, SportComUtils.isTheMetricSystem() ? (df.format(item.getDistance() / 1000.00) + "KM") : (df.format(SportUtils.distanctMi("" + item.getDistance() / 1000.00)) + "MI"));
            }
            if (item.getCalories() == null) {
                helper.setText(R.id.tv_afmily_my_cal, "--" + " " + "kcal");
            } else {
                helper.setText(R.id.tv_afmily_my_cal, item.getCalories() + "kcal");
            }

        } else {//别人的
            // A null or empty stepStatus shows dashes for all three figures without any parsing.
            if (TextUtils.isEmpty(item.getStepStatus())) {
                helper.setText(R.id.tv_afmily_my_step, "--" + " " + mContext.getResources().getString(R.string.snapshot_steps_unit));
                helper.setText(R.id.tv_afmily_my_dis, "--" + " " + "KM");
                helper.setText(R.id.tv_afmily_my_cal, "--" + " " + "kcal");
            } else {
                // Each field of the parsed stepStatus acts as a switch for one stat. A 0 field
                // shows dashes even when the item carries a value, so a step field of 0 there
                // hides a step count of 5000.
                FamilyMainItemData familyMainItemData = GsonUtils.parserJsonToArrayBean(item.getStepStatus(), FamilyMainItemData.class);
                //别人的
                if (familyMainItemData.getStep() == 0) {
                    helper.setText(R.id.tv_afmily_my_step, "--" + " " + mContext.getResources().getString(R.string.snapshot_steps_unit));
                } else {
                    // A nonzero switch still needs the item's own value; a null value also falls
                    // back to dashes.
                    if(item.getStep() == null){
                        helper.setText(R.id.tv_afmily_my_step, "--" + " " + mContext.getResources().getString(R.string.snapshot_steps_unit));
                    }else {
                        helper.setText(R.id.tv_afmily_my_step, item.getStep() + mContext.getResources().getString(R.string.snapshot_steps_unit));
                    }

                }
                if (familyMainItemData.getDistance() == 0) {
                    helper.setText(R.id.tv_afmily_my_dis, SportComUtils.isTheMetricSystem() ? "--" + " " + "KM" : "--" + " " + "MI");
                } else {
                    if(item.getDistance() == null){
                        helper.setText(R.id.tv_afmily_my_dis, SportComUtils.isTheMetricSystem() ? "--" + " " + "KM" : "--" + " " + "MI");
                    }else {
                        helper.setText(R.id.tv_afmily_my_dis, SportComUtils.isTheMetricSystem() ? (df.format(item.getDistance() / 1000.00) + "KM") : (df.format(SportUtils.distanctMi("" + item.getDistance() / 1000.00)) + "MI"));
                    }
                }
                if (familyMainItemData.getCalories() == 0) {
                    helper.setText(R.id.tv_afmily_my_cal, "--" + " " + "kcal");
                } else {
                    if(item.getCalories() == null){
                        helper.setText(R.id.tv_afmily_my_cal, "--" + " " + "kcal");
                    }else {
                        helper.setText(R.id.tv_afmily_my_cal, item.getCalories() + "kcal");
                    }
                }


            }
        }
    }

}
