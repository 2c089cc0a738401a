/*
 * Drives the screen for creating or editing one watch alarm. init reads the alarm index from the
 * intent and fills seven WeekAlarmBean rows plus a time: either a default 07:20 alarm or the
 * stored alarm's time, description and weekday cycle. changeTime and changItemStatue change only
 * this in-memory state. saveAlarm turns the rows into a cycle value and adds or updates the alarm
 * through AlarmClockImpl. It then pushes the alarm list to the watch by the route that watch's
 * protocol uses.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.WeekAlarmBean;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.entity.AlarmClockInfo;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.mvp.impl.AlarmClockImpl;
import com.syrenor.mactivepro.mvp.view.IEditAlarmView;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description 编辑闹钟
 */
public class EditAlarmPresenter extends BasePresenter<IEditAlarmView> {

    /**
     * type is the index of the edited alarm in AlarmClockImpl.getShowClockInfos(), or -1 for a new
     * alarm; hour and minute hold the chosen time until saveAlarm.
     */
    private int hour, minute, type;

    //周一、二、三、四、五、六、日
    private int[] mDayIds = new int[]{R.string.week_monday, R.string.week_tuesday
            , R.string.week_wednesday, R.string.week_thursday, R.string.week_friday
            , R.string.week_saturday, R.string.week_sun};

    /**
     * One row per weekday in mDayIds order, Monday first, rebuilt by getDefaultWeekBean or
     * getWeekBean.
     */
    private List<WeekAlarmBean> beans = new ArrayList<>(7);

    public void init(Intent intent) {
        if (!isViewAttached()) return;
        // The extra key1 carries the alarm index; a missing extra gives -1 and the new-alarm
        // defaults.
        type = intent.getIntExtra("key1", -1);
        if (type == -1) {
            getDefaultWeekBean();
            minute = 20;
            hour = 7;
        } else {
            AlarmClockInfo alarmClockInfo = AlarmClockImpl.getShowClockInfos().get(type);
            // The stored alarm time is formatted as text and split on colons: part 0 becomes the
            // hour and part 1 the minute.
            String[] strings = DateUtil.getTimeStr(alarmClockInfo.getAlarmTime()).split(":");
            minute = Integer.parseInt(strings[1]);
            hour = Integer.parseInt(strings[0]);
            if (!TextUtils.isEmpty(alarmClockInfo.getDes())) {
                getView().setDes(alarmClockInfo.getDes());
            }
            // The cycle int is turned into binary digits and then into one char per day, where '1'
            // marks a checked weekday.
            getWeekBean(Utils.getCycleChar(Integer.toBinaryString(alarmClockInfo.getAlarmCycle())));
        }
        getView().setNewData(beans);
        getView().setDefaultData(hour,minute);
    }

    /**
     * 保存闹钟
     */
    public void saveAlarm() {
        if (!isViewAttached()) return;
        if (beans.size() == 0) {
            getView().showTips(BaseApplication.getContext().getResources().getString(R.string.str_addalert));
            return;
        }
        String des = getView().getDes();

        boolean isChecked = AlarmClockImpl.isChecked(beans);
        // Seconds since midnight, so 7:20 gives 7*3600 + 20*60 = 26400.
        int time = hour * 60 * 60 + minute * 60;

        // An alarm with no weekday checked is not saved and the user is asked to pick repeat days.
        if (!isChecked) {
            getView().showTipsForSingleClock(BaseApplication.getContext().getString(R.string.str_select_repeat_date));
            return;
        }

        char[] clockCycle = AlarmClockImpl.getAlarmCycle(beans);
        // The cycle chars become a string that getCycleInt turns into the stored cycle value, the
        // reverse of the conversion in init.
        int clockType = Utils.getCycleInt(new String(clockCycle));
        if (type == -1) {
            if (!AlarmClockImpl.addAlarmClock(clockType, clockCycle, true, time, des,false)) {
                // Every slot is in use, so nothing was added.
                getView().showTips(BaseApplication.getContext().getResources().getString(R.string.str_addalert));
                return;
            }
            // HuiDing watches get each shown alarm sent one call at a time. HeTang watches get the
            // whole list from getShowClockInfosHt. All other watches get getClockInfos through the
            // generic protocol sync.
            if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                List<AlarmClockInfo> lists = AlarmClockImpl.getShowClockInfos();
                if (lists.size() > 0) {
                    for (AlarmClockInfo list : lists) {
                        HuiDingSDKManage.getInstance().setClockReminder(list);
                    }
                }
            } else if (ProtocolUtil.getInstance().isWatchForH()) {
                HeTangSDKManage.getInstance().setAlarmClockList(AlarmClockImpl.getShowClockInfosHt());
            }else {
                ProtocolUtil.getInstance().syncAlarmClockInfo(AlarmClockImpl.getClockInfos());
            }
            getView().showTips(BaseApplication.getContext().getResources().getString(R.string.save_success));
        } else {
            // Updates the alarm at index type in place, then resends getShowClockInfos to the
            // watch for every protocol.
            AlarmClockImpl.updateAlarmClock(clockType, time, des, type);
            if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                List<AlarmClockInfo> lists = AlarmClockImpl.getShowClockInfos();
                if (lists.size() > 0) {
                    for (AlarmClockInfo list : lists) {
                        HuiDingSDKManage.getInstance().setClockReminder(list);
                    }
                }
            } else if (ProtocolUtil.getInstance().isWatchForH()) {
                HeTangSDKManage.getInstance().setAlarmClockList(AlarmClockImpl.getShowClockInfos());
            }else {
                ProtocolUtil.getInstance().syncAlarmClockInfo(AlarmClockImpl.getShowClockInfos());
            }
            getView().showTips(BaseApplication.getContext().getResources().getString(R.string.modify_succ));
        }
    }

    /**
     * 改变闹钟时间
     *
     * @param hour
     * @param minute
     */
    public void changeTime(int hour, int minute) {
        // Only stores the time; nothing reaches the watch until saveAlarm.
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * 改变星期状态
     *
     * @param index
     */
    public void changItemStatue(int index) {
        if (!isViewAttached()) return;
        // Rebuilds the default rows when the list is empty so get(index) has seven rows to read;
        // index must be 0 to 6.
        if (beans.size() == 0) {
            getDefaultWeekBean();
        }
        WeekAlarmBean bean = beans.get(index);
        bean.setChecked(!bean.isChecked());
        getView().setNewData(beans);
    }

    /**
     * Builds seven rows with only index 3, Thursday, checked.
     */
    private void getDefaultWeekBean() {
        beans.clear();
        for (int i = 0; i < mDayIds.length; i++) {
            beans.add(new WeekAlarmBean(mDayIds[i], (i == 3)));
        }
    }

    private void getWeekBean(char[] cycleChar) {
        LogUtil.e("EditAlarmPresenter cycleChar : " + Arrays.toString(cycleChar));
        beans.clear();
        for (int i = 0; i < cycleChar.length; i++) {
            // Builds one row per char. A cycle longer than seven chars would run past mDayIds, and
            // a shorter one leaves the later days out.
            beans.add(new WeekAlarmBean(mDayIds[i], (cycleChar[i] == '1')));
        }
    }
}
