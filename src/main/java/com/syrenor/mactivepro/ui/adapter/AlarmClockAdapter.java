/*
 * Binds alarm entries into draggable list rows. Each row shows the time, an optional description
 * followed by the repeat days, and an on/off switch whose user toggles go to OnDeleteItemListener.
 * The repeat days come from the alarm's cycle bitmask: it becomes a binary string, then a
 * character array through Utils.getCycleChar. The positions of '1' in that array index the
 * Monday-first mDayIds table. setListener must be called before a user can toggle a switch.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.text.SpannableStringBuilder;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.protocol.entity.AlarmClockInfo;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.Arrays;
import java.util.List;

public class AlarmClockAdapter extends BaseItemDraggableAdapter<AlarmClockInfo, BaseViewHolder> {

    private OnDeleteItemListener listener;

    /**
     * Day names in Monday-first order, indexed by the position of each '1' in the cycle
     * characters.
     */
    private int[] mDayIds = new int[]{R.string.week_monday,
            R.string.week_tuesday, R.string.week_wednesday, R.string.week_thursday, R.string.week_friday, R.string.week_saturday, R.string.week_sun};
    private int[] mDayRYIds = new int[]{R.string.week_sun, R.string.week_monday, R.string.week_tuesday,
            R.string.week_wednesday, R.string.week_thursday, R.string.week_friday, R.string.week_saturday};

    public AlarmClockAdapter(List<AlarmClockInfo> data) {
        super(R.layout.layout_alarm_clock_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmClockInfo item) {
        // Shows the row only when the delete flag is false, hiding flagged alarms without removing
        // them from the data.
        helper.setGone(R.id.swipe_layout, !item.isDeleteFlag() ? true : false);
        helper.setText(R.id.tv_time, DateUtil.getTimeStr(item.getAlarmTime()));
        if (item.getDes() != null) {
            // Puts the description on the first line and the repeat days on the second, at 95%
            // size.
            helper.setText(R.id.tv_des, getDesstr(item.getDes(), "\n" + getDes(item)));
        } else {
            helper.setText(R.id.tv_des, getDes(item));
        }
        Switch scSwitch = (Switch) helper.getView(R.id.sc_switch);
        scSwitch.setChecked(item.isAlarmState());
        // A new listener replaces the one left on this recycled switch by the previous item.
        scSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed filters out the setChecked call above, so only a user tap is reported.
            if (buttonView.isPressed()) {
                listener.onItemCheckChange(item, isChecked);
            }
        });
    }

    private String getDes(AlarmClockInfo item) {
        // toBinaryString drops leading zeros; e.g. 5 gives "101".
        String remotePostionString = Integer.toBinaryString(item.getAlarmCycle());
        char[] charArray = Utils.getCycleChar(remotePostionString);
        LogUtil.e("AlarmClockAdapter getDes cycleChar : " + Arrays.toString(charArray));
        StringBuilder sb = new StringBuilder();
        int count = 0;
        int i = 0;
        // Index i picks mDayIds[i], so the character array must hold at most seven entries.
        while (i < charArray.length) {
            if ('1' == charArray[i]) {
                // Each chosen day is prefixed with a space, so the joined list starts with one.
                sb.append(" " + mContext.getResources().getString(mDayIds[i]));
                count++;
            }
            i++;
        }
        // When all seven days are set, the single every-day string replaces the list.
        if (count == 7) {
            return BaseApplication.getContext().getResources().getString(R.string.every_day);
        } else {
            return sb.toString();
        }

    }

    /**
     * Maps 0..6 to Saturday back through Sunday, each followed by a space; any other value gives
     * an empty string.
     */
    private String getWeekDesByIndex(int week) {
        switch (week) {
            case 0:
                return BaseApplication.getContext().getResources().getString(R.string.week_saturday) + " ";
            case 1:
                return BaseApplication.getContext().getResources().getString(R.string.week_friday) + " ";
            case 2:
                return BaseApplication.getContext().getResources().getString(R.string.week_thursday) + " ";
            case 3:
                return BaseApplication.getContext().getResources().getString(R.string.week_wednesday) + " ";
            case 4:
                return BaseApplication.getContext().getResources().getString(R.string.week_tuesday) + " ";
            case 5:
                return BaseApplication.getContext().getResources().getString(R.string.week_monday) + " ";
            case 6:
                return BaseApplication.getContext().getResources().getString(R.string.week_sun) + " ";
            default:
                return "";
        }
    }

    public void resetLocalPos() {
    }

    /**
     * Removes by position from the backing list and redraws every row; an out-of-range position
     * throws.
     */
    public void notifyItemDelete(int positon) {
        getData().remove(positon);
        notifyDataSetChanged();
    }

    /**
     * Builds a two-part span: def at normal size and freq at 0.95 size, both in the title colour.
     */
    private SpannableStringBuilder getDesstr(String def, String freq) {
        return SpannableStringUtil.create()
                .setText(def)
                .setTextColor(mContext.getResources().getColor(R.color.colorTitle))
                .setRelativeSize(1f)
                .setText(freq)
                .setTextColor(mContext.getResources().getColor(R.color.colorTitle))
                .setRelativeSize(0.95f)
                .build();
    }


    public void setListener(OnDeleteItemListener listener) {
        this.listener = listener;
    }

    /**
     * Carries the callback for a user toggling an alarm's switch.
     */
    public interface OnDeleteItemListener {
        void onItemCheckChange(AlarmClockInfo info, boolean isChecked);
    }
}
