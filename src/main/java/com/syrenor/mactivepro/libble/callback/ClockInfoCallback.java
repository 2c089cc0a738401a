/*
 * Hands the alarm list read from the watch to every clock-info listener through CallBackManager's
 * runOnUIThread. Each listener gets the same ArrayList instance, so a change made by one listener
 * is seen by the next.
 */
package com.syrenor.mactivepro.libble.callback;

import com.syrenor.mactivepro.libble.protocol.entity.AlarmClockInfo;
import java.util.ArrayList;

public class ClockInfoCallback {

    public interface ICallBack {
        void onAlarmClockInfo(ArrayList<AlarmClockInfo> alarmClockInfos);
    }

    public static void onAlarmClockInfo(final ArrayList<AlarmClockInfo> alarmClockInfos) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getClockInfoCallBackList()) {
                callBack.onAlarmClockInfo(alarmClockInfos);
            }
        });
    }
}
