/*
 * Runs one sync of activity data from the connected device and reports progress, completion and
 * failure to listeners in CallBackManager's sync-data list. registerCallBacks must be called first
 * so that sport-data results and disconnects reach this instance. syncDeviceData then chooses a
 * path by device type, starts the sync and arms a timeout. checkCmdRange maps sport-data results
 * to progress steps of 20, 40 or 60, and then syncEnd reports 100, stamps the last sync time and
 * cancels the timeout; syncError reports failure and cancels the timeout without stamping.
 */
package com.example.blesdk.callback;

import com.example.blesdk.database.BLESDKLocalData;
import com.example.blesdk.manage.HeTangSDKManage;
import com.example.blesdk.protocol.ProtocolUtil;
import com.example.blesdk.protocol.utils.ISyncSportTimeOut;
import com.example.blesdk.protocol.utils.SyncSportTimeOutImpl;
import com.example.blesdk.utils.LogUtil;

/**
 * desc: 同步运动数据的回调
 */
public class SyncDataCallBack {

    /**
     * Turns sport-data events into sync progress: data, no-data and write-failure for a command
     * all go through checkCmdRange, while an overall sport failure ends the sync directly.
     */
    private SportDataCallBack.ICallBack mSportCallBack = new SportDataCallBack.ICallBack() {
        @Override
        public void onSportData(int cmd, String value) {
            checkCmdRange(cmd);
        }

        @Override
        public void onNoValideData(int cmd) {
            checkCmdRange(cmd);
        }

        @Override
        public void onSportFail() {
            syncEnd();
        }

        @Override
        public void cmdWriteFail(int cmd) {
            checkCmdRange(cmd);
        }
    };


    /**
     * Last value sent by updateSyncP; checkCmdRange compares a command against it to skip a repeat
     * report.
     */
    private int progress = 0;

    private ConnectStatuesCallBack.ICallBack mConnectCallBack = new ConnectStatuesCallBack.ICallBack() {
        @Override
        public void onConnected(String macAddress) {

        }

        @Override
        public void onConnecting(String macAddress) {

        }

        // Only a disconnect matters during a sync; it is reported as a sync failure and cancels
        // the timeout.
        @Override
        public void onDisConnected(String macAddress) {
            syncError("蓝牙设备断开");
        }
    };

    /**
     * 注册回调
     */
    public void registerCallBacks() {
        LogUtil.i("本地的Mac"+ BLESDKLocalData.getInstance().getMacAddress());
        CallBackManager.getInstance().registerSportDataCallBack(mSportCallBack);
        // The connection listener is keyed by the MAC address stored at this moment;
        // unregisterCallBacks uses whatever address is stored when it runs.
        CallBackManager.getInstance().registerConnectStatuesCallBack(BLESDKLocalData.getInstance().getMacAddress(), mConnectCallBack);
    }

    /**
     * 反注册回调
     */
    public void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterConnectStatuesCallBack(BLESDKLocalData.getInstance().getMacAddress(), mConnectCallBack);
        CallBackManager.getInstance().unregisterSportDataCallBack(mSportCallBack);
    }

    /**
     * 开始同步数据
     */
    public void syncDeviceData() {
        LogUtil.i("开始同步....");
        // The timeout helper is created once and reused by later syncs. It must exist before
        // syncStart runs, because syncStart uses it without a null check.
        if(syncSportTimeOut == null){
            syncSportTimeOut =new SyncSportTimeOutImpl();
        }
        syncStart();
    }
    /**
     * 20 seconds, used by the watch path and both step paths; the isWatchForH path uses 30 seconds
     * instead.
     */
    private static final long TIME_OUT_DURATION = 20*1000;

    private ISyncSportTimeOut syncSportTimeOut;

    private void syncStart() {
        if (!ProtocolUtil.getInstance().isConnected()) {
            syncError("当前设备没有连接");
            LogUtil.e("当前设备没有连接");
            return;
        }
        // Watch-type devices skip the five-minute gate and the progress reset and start syncing at
        // once with their own command.
        if(ProtocolUtil.getInstance().isWatch()) {
            ProtocolUtil.getInstance().syncWKData();
            syncSportTimeOut.startSyncSportTimeOutTask(()-> {
                syncEnd();
                LogUtil.e("同步超时....");
            },TIME_OUT_DURATION);
            return;
        }else if(ProtocolUtil.getInstance().isWatchForH()) {
            HeTangSDKManage.getInstance().syncData();
            syncSportTimeOut.startSyncSportTimeOutTask(()-> {
                syncEnd();
                LogUtil.e("同步超时....");
            },30*1000L);
            return;
        }
        Long lastSyncTime = BLESDKLocalData.getInstance().getLastSyncTime();
        // Zero means no sync has been stamped yet, so the first sync is never rate-limited.
        if (0 == lastSyncTime) {
            LogUtil.i("本地存储时间为0，开始同步....");
            ProtocolUtil.getInstance().syncStep();
            // Resetting progress to 0 clears checkCmdRange's duplicate check for this run.
            updateSyncP(0);
            syncSportTimeOut.startSyncSportTimeOutTask(()-> {
                syncEnd();
                LogUtil.e("同步超时....");
            },TIME_OUT_DURATION);
        } else if ((System.currentTimeMillis() - lastSyncTime) < 1000L * 60 * 5) {
            syncError("距离上一次同步时间小于5分钟");
            LogUtil.e("距离上一次同步时间小于5分钟");
        } else {
            LogUtil.i("距离上次同步时间大于5分钟，开始同步....");
            ProtocolUtil.getInstance().syncStep();
            updateSyncP(0);
            syncSportTimeOut.startSyncSportTimeOutTask(()-> {
                syncEnd();
                LogUtil.e("同步超时....");
            },TIME_OUT_DURATION);
        }
    }

    private void syncData() {
       ProtocolUtil.getInstance().syncRealTimeStep();
    }



    /**
     * Called from the timeout task, from onSportFail and from checkCmdRange. It stamps the last
     * sync time even when reached by timeout, so a timed-out sync also starts the five-minute
     * gate.
     */
    public void syncEnd() {
        syncData();
        LogUtil.i("同步结束");
        updateSyncP(100);
        SyncEnd();
        BLESDKLocalData.getInstance().setLastSyncTime(System.currentTimeMillis());
        if(syncSportTimeOut !=null) {
            syncSportTimeOut.stopSyncSportTimeOutTask();
        }
    }

    /**
     * Only notifies listeners; unlike syncEnd, it neither stamps the time nor stops the timeout.
     */
    public static void SyncEnd() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getSyncDataCallBackList()) {
                iCallBack.onSyncEnd();
            }
        });
    }

    private void updateSyncP(int newProgress) {
        // Stored before posting, so checkCmdRange sees the new value at once even though listeners
        // are notified later by the posted Runnable.
        progress = newProgress;
        LogUtil.i("同步进度："+newProgress);
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack iCallBack : CallBackManager.getInstance().getSyncDataCallBackList()) {
                iCallBack.onProgress(newProgress);
            }
        });
    }

    private void syncError(String errorMsg) {
        LogUtil.e("同步错误:"+errorMsg);
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack iCallBack : CallBackManager.getInstance().getSyncDataCallBackList()) {
                iCallBack.onFail(errorMsg);
            }
        });

        // The helper is null if a disconnect arrives before the first syncDeviceData call. The
        // last sync time is left unchanged, so a failed sync can be retried at once.
        if (syncSportTimeOut != null)
            syncSportTimeOut.stopSyncSportTimeOutTask();
    }

    // Reports progress for the finished command type; returns early if that progress was already reported
    private void checkCmdRange(int cmd) {
        // A command that is not skipped ends the sync. For example, cmd 3 with progress 0 sends 40
        // and then syncEnd sends 100; cmd 2 and unknown commands end it with no intermediate step.
        switch (cmd) {
            case 1:
                if (progress == 20) {
                    return;
                }
                updateSyncP(20);
                break;
            case 2:
                syncEnd();
                return;
            case 3:
                if (progress == 40) {
                    return;
                }
                updateSyncP(40);
                break;
            case 4:
                if (progress == 60) {
                    return;
                }
                updateSyncP(60);
                break;
            default:
                break;
        }
        syncEnd();
    }

    /**
     * Listener contract for sync consumers; this class only ever passes 0, 20, 40, 60 or 100 to
     * onProgress.
     */
    public interface ICallBack {
        void onProgress(int progress);

        void onFail(String errorStr);

        void onSyncEnd();
    }
}
