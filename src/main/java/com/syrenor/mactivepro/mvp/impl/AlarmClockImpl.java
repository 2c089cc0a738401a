/*
 * Keeps the watch's alarm slots as one JSON list in shared preferences under "alarm_clock_data",
 * and reads and writes that list for alarm screens and device sync. Each method reads the list,
 * changes it in memory, and writes the whole list back. getClockInfos and getClockInfosHt create
 * and save a default set of slots when nothing is stored, so later calls can index into the list.
 * Slots are never removed: deleting one flags it, getFirstPos finds a flagged slot, and
 * addAlarmClock fills it.
 */
package com.syrenor.mactivepro.mvp.impl;

import android.text.TextUtils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.WeekAlarmBean;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.uitls.AlarmCycleImpl;
import com.syrenor.mactivepro.libble.protocol.entity.AlarmClockInfo;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.ArrayList;
import java.util.List;

public class AlarmClockImpl {

    /**
     * Merges the device's alarms into the stored list by position. Index i is overwritten only
     * when the stored list reaches i and the alarm flags match. Otherwise the device entry is
     * appended at the end, so the stored list grows. When a slot is overwritten, its stored
     * description is kept.
     */
    public static void setLocalAlarmInfo(ArrayList<AlarmClockInfo> alarmClockInfos) {
        String json = SPUtils.getInstance().getString("alarm_clock_data", "");
        List<AlarmClockInfo> datas = GsonUtils.parserJsonToArrayBeans(json, AlarmClockInfo.class);

        LogUtil.e("设备过来的数据: " + alarmClockInfos.toString());
        LogUtil.e("设备过来的数据 datas size : " + datas.size());

        for (int i =0; i< alarmClockInfos.size(); i++) {
            AlarmClockInfo alarmClockInfo = alarmClockInfos.get(i);
            if (i >= datas.size() || !alarmClockInfo.getAlarmFlag().equals(datas.get(i).getAlarmFlag())) {
                datas.add(alarmClockInfos.get(i));
            } else {
                datas.get(i).setType(alarmClockInfo.getType());
                // NJY watches send their cycle in another encoding, so AlarmCycleImpl converts it
                // before it is stored.
                if (ProtocolUtil.getInstance().isNJYWatch())
                    datas.get(i).setAlarmCycle(AlarmCycleImpl.INSTANCE.getRYAlarmCycle(alarmClockInfo.getAlarmCycle()));
                else
                    datas.get(i).setAlarmCycle(alarmClockInfo.getAlarmCycle());
                datas.get(i).setAlarmState(alarmClockInfo.isAlarmState());
                datas.get(i).setAlarmTime(alarmClockInfo.getAlarmTime());
                // The char form is built from the raw device cycle, not the converted one. For
                // example, 0x41 gives the binary string "1000001" before getCycleChar is applied.
                datas.get(i).setAlarmCycles(Utils.getCycleChar(Integer.toBinaryString(alarmClockInfo.getAlarmCycle())));
                datas.get(i).setDeleteFlag(alarmClockInfo.isDeleteFlag());
            }

        }

        json = GsonUtils.toJsonString(datas);
        SPUtils.getInstance().putString("alarm_clock_data", json);

    }

    /**
     * Calls getClockInfos rather than reading preferences directly, so an empty store is filled
     * with defaults before the state is set on each slot with a matching flag.
     */
    public static void checkChange(AlarmClockInfo alarmClockInfo, boolean isChange) {
        List<AlarmClockInfo> datas = getClockInfos();
        for (int i =0; i< datas.size(); i++) {
            if (alarmClockInfo.getAlarmFlag().equals(datas.get(i).getAlarmFlag())) {
                datas.get(i).setAlarmState(isChange);
            }
        }

        String json = GsonUtils.toJsonString(datas);
        SPUtils.getInstance().putString("alarm_clock_data", json);
    }

    /**
     * Leaves out slots flagged deleted and keeps stored order. updateAlarmClock's pos argument is
     * an index into this filtered list.
     */
    public static List<AlarmClockInfo> getShowClockInfos() {
        List<AlarmClockInfo> datas = new ArrayList<>();
        for (AlarmClockInfo alarmClockInfo : getClockInfos()) {
            if (!alarmClockInfo.isDeleteFlag()) datas.add(alarmClockInfo);
        }
        return datas;
    }

    public static List<AlarmClockInfo> getClockInfos() {
        String json = SPUtils.getInstance().getString("alarm_clock_data", "");
        LogUtil.i("getClockInfos clock data : " + json);
        if (TextUtils.isEmpty(json)) {
            List<AlarmClockInfo> datas = new ArrayList<>();
            // The times are built as hour*3600 + minute*60, for example 9*3600+30*60 = 34200.
            // Eight values are listed, but only the first alarmCnt (4 or 5) are used.
            int[] alarms = {6*3600, 9*3600+30*60, 12*3600, 18*3600, 22*3600+30*60, 12*3600, 18*3600, 22*3600+30*60};
            int[] alarmCycles = {0x3e, 0x41, 0x7f, 0x41,0x7f, 0x7f, 0x41, 0x7f};
            int alarmCnt = 5;
            if (ProtocolUtil.getInstance().isNJYWatch())
                alarmCnt = 4;
            for (int i = 0; i < alarmCnt; i++) {
                // NJY watches get plain identifiers "0" to "3", an empty description and the
                // seven-argument constructor. Other watches get "alarm_clock_0" to "alarm_clock_4"
                // and a localized description.
                if (ProtocolUtil.getInstance().isNJYWatch())
                    datas.add(new AlarmClockInfo(String.valueOf(i), alarms[i], alarmCycles[i], false, "",true, 0));
                else
                    datas.add(new AlarmClockInfo("alarm_clock_" + i, alarms[i], alarmCycles[i], false, BaseApplication.getContext().getString(R.string.str_alarm_get_up), true));
            }
            json = GsonUtils.toJsonString(datas);
            // Saving the defaults means later direct reads of the preference find a list.
            SPUtils.getInstance().putString("alarm_clock_data", json);

            return datas;
        } else {
            List<AlarmClockInfo> datas =  GsonUtils.parserJsonToArrayBeans(json, AlarmClockInfo.class);
            return datas;
        }

    }

    public static List<AlarmClockInfo> getShowClockInfosHt(){
        List<AlarmClockInfo> datas = new ArrayList<>();
        for (AlarmClockInfo alarmClockInfo : getClockInfosHt()) {
            if (!alarmClockInfo.isDeleteFlag()) datas.add(alarmClockInfo);
        }
        return datas;
    }
    /**
     * Works like getClockInfos but always seeds the five non-NJY defaults, whatever the watch
     * type.
     */
    public  static List<AlarmClockInfo> getClockInfosHt(){
        String json = SPUtils.getInstance().getString("alarm_clock_data", "");

        if (TextUtils.isEmpty(json)) {
            List<AlarmClockInfo> datas =  GsonUtils.parserJsonToArrayBeans(json, AlarmClockInfo.class);
            datas = new ArrayList<>();
            int[] alarms = {6*3600, 9*3600+30*60, 12*3600, 18*3600, 22*3600+30*60};
            int[] alarmCycles = {0x3e, 0x41, 0x7f, 0x41,0x7f};
            int alarmCnt = 5;
            for (int i =0; i< alarmCnt; i++) {
                datas.add(new AlarmClockInfo("alarm_clock_"+i, alarms[i], alarmCycles[i], false, BaseApplication.getContext().getString(R.string.str_alarm_get_up),true));
            }
            json = GsonUtils.toJsonString(datas);
            SPUtils.getInstance().putString("alarm_clock_data", json);

            return datas;
        } else {
            List<AlarmClockInfo> datas =  GsonUtils.parserJsonToArrayBeans(json, AlarmClockInfo.class);
            return datas;
        }
    }

    /**
     * Fills the first free slot. Returns false, adding nothing, when every slot is in use.
     */
    public static boolean addAlarmClock(int loop, char[] alarmCycles, boolean state, int alarmTime, String des, boolean deleteFlag) {
        // -1 means no slot is free and -2 means every slot is free. Both cases are handled before
        // the list is indexed.
        int pos = getFirstPos();
        if (pos == -1)
            return false;
        if (pos == -2)
            pos = 0;
        String json = SPUtils.getInstance().getString("alarm_clock_data", "");
        // Reads the preference directly with no seeding, so a free slot must already exist in the
        // stored list.
        List<AlarmClockInfo> datas =  GsonUtils.parserJsonToArrayBeans(json, AlarmClockInfo.class);

        AlarmClockInfo clockInfo = datas.get(pos);
        // Type 1 marks a one-off alarm (loop 0) and type 2 a repeating one. A type of 0 is what
        // getFirstPos counts as free on NJY watches.
        clockInfo.setType(loop == 0 ? 1 : 2);
        clockInfo.setAlarmTime(alarmTime);
        clockInfo.setAlarmCycle(loop);
        clockInfo.setAlarmCycles(alarmCycles);
        clockInfo.setAlarmState(state);
        clockInfo.setDes(des);
        clockInfo.setDeleteFlag(deleteFlag);

        json = GsonUtils.toJsonString(datas);
        SPUtils.getInstance().putString("alarm_clock_data", json);
        return true;
    }

    /**
     * pos must be a valid index into the non-deleted list. The matching stored slot is found by
     * flag, and only its time, cycle and description change; state and the char cycle are left as
     * they are.
     */
    public static void updateAlarmClock(int loop, int alarmTime, String des, int pos) {
        List<AlarmClockInfo> showDatas = getShowClockInfos();
        if (showDatas == null || showDatas.isEmpty())
            return;
        AlarmClockInfo showClockInfo = showDatas.get(pos);

        String json = SPUtils.getInstance().getString("alarm_clock_data", "");
        List<AlarmClockInfo> datas =  GsonUtils.parserJsonToArrayBeans(json, AlarmClockInfo.class);
        for (int i =0; i< datas.size(); i++) {
            if (showClockInfo.getAlarmFlag().equals(datas.get(i).getAlarmFlag())) {
                datas.get(i).setAlarmTime(alarmTime);
                datas.get(i).setAlarmCycle(loop);
                datas.get(i).setDes(des);
            }
        }

        json = GsonUtils.toJsonString(datas);
        SPUtils.getInstance().putString("alarm_clock_data", json);
    }

    /**
     * Returns -2 when every slot is free, -1 when no slot is free,
     * otherwise the index of the first deleted slot.
     */
    public static int getFirstPos() {
        String json = SPUtils.getInstance().getString("alarm_clock_data", "");
        LogUtil.i("AlarmClockImpl first Pos string : " + json);
        List<AlarmClockInfo> datas =  GsonUtils.parserJsonToArrayBeans(json, AlarmClockInfo.class);
        // A free slot is counted by type 0 on NJY watches and by the delete flag on others.
        int num = 0;
        for (int i = 0; i < datas.size(); i++) {
            boolean isDelete = false;
            if (ProtocolUtil.getInstance().isNJYWatch()) {
                if (datas.get(i).getType() == 0)
                    isDelete = true;
            } else {
                if (datas.get(i).isDeleteFlag())
                    isDelete = true;
            }
            if (isDelete)
                num++;
        }

        LogUtil.i("num : " + num);
        // On an NJY watch a count of 5 also returns -2, because the second test applies to any
        // watch.
        if (ProtocolUtil.getInstance().isNJYWatch() && num == 4)
            return -2;
        else if (num == 5)
            return -2;
        else if (num == 0)
            return -1;


        // Searches by the delete flag for every watch type. For example, five non-NJY slots with
        // slots 1 and 3 deleted give num 2 and return 1. If no flagged slot is found, it falls
        // back to 0.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isDeleteFlag())
                return i;
        }

        return 0;


    }

    /**
     * Soft delete: the slot stays in the list with the delete flag set, type 0 and the alarm off,
     * so both free-slot tests in getFirstPos count it.
     */
    public static void removeAlarmClock(AlarmClockInfo alarmClockInfo) {
        String json = SPUtils.getInstance().getString("alarm_clock_data", "");
        List<AlarmClockInfo> datas =  GsonUtils.parserJsonToArrayBeans(json, AlarmClockInfo.class);
        for (int i =0; i< datas.size(); i++) {
            if (alarmClockInfo.getAlarmFlag().equals(datas.get(i).getAlarmFlag())) {
                datas.get(i).setDeleteFlag(true);
                datas.get(i).setType(0);
                datas.get(i).setAlarmState(false);
            }
        }

        json = GsonUtils.toJsonString(datas);
        SPUtils.getInstance().putString("alarm_clock_data", json);
    }

    public static char[] getAlarmCycle(List<WeekAlarmBean> weekAlarmBeans){
        char[] period = new char[7];
        for (int i = 0; i < weekAlarmBeans.size(); i++) {
            period[i] = weekAlarmBeans.get(i).isChecked() ? '1' : '0';
        }
        return period;
    }

    /**
     * Returns false for an empty list or when no day is checked.
     */
    public static boolean isChecked(List<WeekAlarmBean> weekAlarmBeans) {
        for (WeekAlarmBean weekAlarmBean : weekAlarmBeans) {
            if (weekAlarmBean.isChecked())
                return true;
        }

        return false;
    }

}
