/*
 * Declares four callbacks: an AlarmClockInfo list, a parameterless reset, a removed item's int
 * position, and a boolean hide flag.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.libble.protocol.entity.AlarmClockInfo;

import java.util.List;

public interface IAlarmClockView {

    void updateAlarmClockData(List<AlarmClockInfo> alarmClockInfos);

    void resetLocalPos();

    /**
     * 删除成功刷新列表
     */
    void itemRemove(int position);

    void hideAddButton(boolean isHide);
}
