/*
 * Binds MemberFileVo rows into item_layout_member_file with a head image, a name and a value line
 * whose unit depends on the tag. Tag 0 is shown in bpm, tag 1 as hours and minutes, tag 2 in
 * percent and tag 3 in mmHg. Rows flagged isNoData, or with empty info, show a dash placeholder in
 * that unit, and tags outside 0 to 3 get an empty line.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.MemberFileVo;

import java.util.List;

public class MemberFileAdapter extends BaseQuickAdapter<MemberFileVo, BaseViewHolder> {

    public MemberFileAdapter(List<MemberFileVo> data) {
        super(R.layout.item_layout_member_file, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberFileVo item) {
        holder.setImageResource(R.id.iv_member_file_head, item.getImageId());
        holder.setText(R.id.tv_member_file_name, item.getName());
        // An isNoData row always shows the placeholder, even when its info has text.
        if (item.isNoData()) {
            String msg = "";
            if (item.getmTag() == 0) {
                msg = "-- bpm";
            } else if (item.getmTag() == 1) {
                msg = "-h -m";
            } else if (item.getmTag() == 2) {
                msg = "-- %";
            } else if (item.getmTag() == 3) {
                msg = "-/- mmHg";
            }
            holder.setText(R.id.tv_member_file_info, msg);
        } else {
            String msg = "";
            if (item.getmTag() == 0) {
                if (TextUtils.isEmpty(item.getInfo())) {
                    msg = "-- bpm";
                } else {
                    msg = item.getInfo() + " bpm";
                }
            } else if (item.getmTag() == 1) {
                if (TextUtils.isEmpty(item.getInfo())) {
                    msg = "-h -m";
                } else {
                    // info holds whole minutes, and a non-integer string throws
                    // NumberFormatException. For example, 95 becomes "1h 35m", with no zero
                    // padding.
                    int sleepInt = Integer.parseInt(item.getInfo());
                    int hour = sleepInt / 60;
                    int min = sleepInt % 60;
                    msg = hour + "h " + min + "m";
                }
            } else if (item.getmTag() == 2) {
                if (TextUtils.isEmpty(item.getInfo())) {
                    msg = "-- %";
                } else {
                    msg = item.getInfo() + " %";
                }
            } else if (item.getmTag() == 3) {
                if (TextUtils.isEmpty(item.getInfo())) {
                    msg = "-/- mmHg";
                } else {
                    msg = item.getInfo() + " mmHg";
                }
            }
            holder.setText(R.id.tv_member_file_info, msg);
        }
    }
}
