/*
 * Keeps the alarm list screen in step with the alarm list held in AlarmClockImpl and with the
 * connected watch. On create it registers a callback and asks the watch for its alarms. Each reply
 * replaces the local list and redraws the view. Deleting or toggling an alarm changes the local
 * list first, then pushes the change to the watch by one of several paths chosen by watch type.
 * The callback stays registered until onDestory, so onCreate and onDestory must come in pairs.
 */
package com.syrenor.mactivepro.mvp.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.ClockInfoCallback;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.entity.AlarmClockInfo;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.mvp.impl.AlarmClockImpl;
import com.syrenor.mactivepro.mvp.view.IAlarmClockView;

import java.util.ArrayList;
import java.util.List;

public class AlarmClockPresenter extends BasePresenter<IAlarmClockView> {

    /**
     * Only written and read in onStart.
     */
    private List<AlarmClockInfo> clockInfos;

    /**
     * Runs when the watch reports its alarms. The local store is replaced first, so
     * getShowClockInfos and getFirstPos below already see the new data.
     */
    private final ClockInfoCallback.ICallBack clockInfo = alarmClockInfos -> {
        AlarmClockImpl.setLocalAlarmInfo(alarmClockInfos);
        (getView()).updateAlarmClockData(AlarmClockImpl.getShowClockInfos());
        int firstPos = AlarmClockImpl.getFirstPos();
        // A first position of -1 hides the add button; any other value shows it.
        getView().hideAddButton(firstPos == -1);
    };

    @Override
    public void onCreate( LifecycleOwner owner) {
        super.onCreate(owner);
        // Registered before the request is sent, so the callback is already in place when the
        // watch answers.
        CallBackManager.getInstance().registerClockInfoCallBack(clockInfo);
        ProtocolUtil.getInstance().getAlarmClockInfo();
    }

    @Override
    public void onDestory( LifecycleOwner lifecycleOwner) {
        super.onDestory(lifecycleOwner);
        // Pairs with the registration in onCreate.
        CallBackManager.getInstance().unregisterClockInfoCallBack(clockInfo);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        super.onStart(owner);
        if (!isViewAttached()) return;
        if (null != clockInfos) clockInfos = null;
        clockInfos = AlarmClockImpl.getShowClockInfos();
        int firstPos = AlarmClockImpl.getFirstPos();
        LogUtil.i("AlarmClock Presenter firstPos : " + firstPos);
        // A first position of -2 sends null instead of the list, so the view gets no items. The
        // add-button rule below still applies.
        if (-2 == firstPos) {
            getView().updateAlarmClockData(null);
        } else {
            getView().updateAlarmClockData(clockInfos);
        }
        getView().hideAddButton(firstPos == -1);
    }

    public void deleteItem(AlarmClockInfo clockInfo, int itemPosition) {
        if (!isViewAttached()) return;
        AlarmClockImpl.removeAlarmClock(clockInfo);
        int firstPos = AlarmClockImpl.getFirstPos();
        getView().hideAddButton(firstPos == -1);
        // The HuiDing path sends only the removed alarm, switched off. The H path sends the whole
        // shown list. The default path syncs the full list from getClockInfos.
        if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            clockInfo.setAlarmState(false);
            HuiDingSDKManage.getInstance().setClockReminder(clockInfo);
        } else if (ProtocolUtil.getInstance().isWatchForH()) {
            HeTangSDKManage.getInstance().setAlarmClockList(AlarmClockImpl.getShowClockInfos());
        } else {
            ProtocolUtil.getInstance().syncAlarmClockInfo(AlarmClockImpl.getClockInfos());
        }
        // The view is redrawn from getClockInfos minus the entries whose delete flag is set, not
        // from getShowClockInfos.
        List<AlarmClockInfo> list1 = new ArrayList<>();
        List<AlarmClockInfo> list = AlarmClockImpl.getClockInfos();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isDeleteFlag()) {
                list1.add(list.get(i));
            }
        }
        getView().updateAlarmClockData(list1);
    }

    public void onItemCheckChange(AlarmClockInfo info, boolean selected) {
        // Toggles have no HuiDing branch, so those watches take the default syncAlarmClockInfo
        // path with the shown list.
        AlarmClockImpl.checkChange(info, selected);
        if (ProtocolUtil.getInstance().isWatchForH()) {
            HeTangSDKManage.getInstance().setAlarmClockList(AlarmClockImpl.getShowClockInfos());
        } else {
            ProtocolUtil.getInstance().syncAlarmClockInfo(AlarmClockImpl.getShowClockInfos());
        }
    }
}
