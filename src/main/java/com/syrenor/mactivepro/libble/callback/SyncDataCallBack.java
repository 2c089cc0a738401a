/*
 * Runs one data sync with the connected watch and reports its progress, end or failure to the sync
 * listeners held by CallBackManager, always on the UI thread. syncDeviceData chooses a path by
 * watch type: some vendor SDKs sync on their own, the NJY path sends protocol requests directly,
 * and the generic path is limited by the last sync time stored in BLESDKLocalData. Sport replies
 * and failed writes reach the sport listener and move progress through 0, 20, 40, 60 and 100,
 * while a disconnect reports failure. A timeout task forces syncEnd if no reply finishes the sync,
 * and replies are only seen after registerCallBacks.
 */
package com.syrenor.mactivepro.libble.callback;

import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.manage.tjd.TJDSdkManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.utils.ISyncSportTimeOut;
import com.syrenor.mactivepro.libble.protocol.utils.SyncSportTimeOutImpl;
import com.syrenor.mactivepro.libble.protocol.utils.Utils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;

import java.util.Date;
import java.util.List;

/**
 * 同步协议数据状态的回调
 */
public class SyncDataCallBack {
    /**
     * Created lazily on the first syncDeviceData and reused afterwards; syncEnd and syncError stop
     * its pending task.
     */
    private ISyncSportTimeOut syncSportTimeOut;
    private static final long TIME_OUT_DURATION = 20000; //同步超时时间，20s
    /**
     * Last reported percentage; checkCmdRange compares against it so that a repeated reply for the
     * same step is not reported twice.
     */
    private int progress = 0;

    /**
     * Each reply, empty reply or failed write is routed by command id through checkCmdRange. A
     * sport failure calls syncEnd rather than syncError, so listeners get onSyncEnd, not onFail.
     */
    private SportDataCallBack.ICallBack mSportCallBack = new SportDataCallBack.ICallBack() {
        @Override
        public void onSportData(int id, String value) {
            checkCmdRange(id);
        }

        @Override
        public void onNoValideData(int id) {
            checkCmdRange(id);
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
     * Only a disconnect is acted on: it reports onFail and stops the timeout but does not call
     * syncEnd, so the last sync time stays unchanged.
     */
    private ConnectStatuesCallBack.ICallBack mConnectCallBack = new ConnectStatuesCallBack.ICallBack() {
        @Override
        public void onDisConnected(String mac) {
            syncError("蓝牙设备断开");
        }

        @Override
        public void onConnecting(String mac) {

        }

        @Override
        public void onConnected(String mac) {
        }
    };

    /**
     * Registers the sport listener and the disconnect listener. Pass the same instance to
     * unregisterCallBacks to remove them.
     */
    public void registerCallBacks(){
        // The connect listener is keyed by the MAC stored in BLESDKLocalData at the time of the
        // call.
        CallBackManager.getInstance().registerConnectStatuesCallBack(BLESDKLocalData.getInstance().getMacAddress(), mConnectCallBack);
        CallBackManager.getInstance().registerSportDataCallBack(mSportCallBack);
    }

    public void unregisterCallBacks(){
        CallBackManager.getInstance().unregisterConnectStatuesCallBack(BLESDKLocalData.getInstance().getMacAddress(), mConnectCallBack);
        CallBackManager.getInstance().unregisterSportDataCallBack(mSportCallBack);
    }

    /**
     * 开始同步设备数据
     */
    public void syncDeviceData() {
        LogUtil.i("开始同步....");
        if (syncSportTimeOut == null) {
            syncSportTimeOut = new SyncSportTimeOutImpl();
        }

        syncStart();
    }

    private void syncStart() {
        // Without a connection listeners get onFail, and the last sync time is not touched, so the
        // next attempt is not throttled.
        if (!ProtocolUtil.getInstance().isConnected()){
            syncError("当前设备没有连接");
            LogUtil.e("当前设备没有连接");
            return;
        }

        //和唐手表单独处理 不走里面的同步逻辑
        if (ProtocolUtil.getInstance().isWatchForH()){
            HeTangSDKManage.getInstance().syncData();

            // The vendor SDK performs the sync itself; this 30 s task only makes sure syncEnd
            // eventually runs.
            syncSportTimeOut.startSyncSportTimeOutTask(() -> {
                syncEnd();
                LogUtil.e("和唐同步超时....");
            }, 30 * 1000);
            return;
        }

        //汇顶单独处理 不走里面的同步逻辑
        if (ProtocolUtil.getInstance().isHuiDingWatch()){
            HuiDingSDKManage.getInstance().getLastData();

            syncSportTimeOut.startSyncSportTimeOutTask(() -> {
                syncEnd();
                LogUtil.e("汇顶同步超时....");
            }, 30 * 1000);
            return;
        }

        //TJD 单独处理
        if (ProtocolUtil.getInstance().isTJDWatch()) {
            // Unlike the other vendor paths, no timeout task is started here.
            TJDSdkManage.getInstance().syncRealData();
            return;
        }

        // All history requests and the home data request are sent back to back, the five-minute
        // limit is skipped, and the whole batch gets 20 s.
        if (ProtocolUtil.getInstance().isNJYWatch()){
            syncRuiYuDevice();

            ProtocolUtil.getInstance().syncHomeData();

            syncSportTimeOut.startSyncSportTimeOutTask(() -> {
                syncEnd();
                LogUtil.e("同步超时....");
            }, 20 * 1000);

            return;
        }

        // A stored value of 0 means no sync has finished yet, so the generic path starts at once.
        Long lastSyncTime = BLESDKLocalData.getInstance().getLastSyncTime();
        //如果第一次同步 直接同步步数睡眠
        if (0 == lastSyncTime) {
            LogUtil.i("本地存储时间为0，开始同步....");
            ProtocolUtil.getInstance().syncStep();
            updateSyncP(0);

            // 200 * 100 = 20000 ms, the same 20 s as TIME_OUT_DURATION.
            syncSportTimeOut.startSyncSportTimeOutTask(() -> {
                syncEnd();
                LogUtil.e("同步超时....");
            }, 200 * 100);
        } else if (System.currentTimeMillis() - lastSyncTime < 5 * 60 * 1000) { //距离上一次同步时间小于5分钟 不处理
            syncError("距离上一次同步时间小于5分钟");
            LogUtil.e("距离上一次同步时间小于5分钟");
        } else { //同步步数睡眠
            LogUtil.i("距离上次同步时间大于5分钟，开始同步....");
            ProtocolUtil.getInstance().syncStep();
            updateSyncP(0);

            syncSportTimeOut.startSyncSportTimeOutTask(() -> {
                syncEnd();
                LogUtil.e("同步超时....");
            }, 200 * 100);
        }
    }

    /**
     * Requests are sent one after another without waiting for replies.
     */
    private void syncRuiYuDevice(){
        LogUtil.e("开始同步瑞昱历史数据");
        ProtocolUtil.getInstance().syncOxData();
        ProtocolUtil.getInstance().syncBloodPressure();//同步血压
        syncSleepData();//同步睡眠
        ProtocolUtil.getInstance().syncSportRecord();//同步运动记录
        ProtocolUtil.getInstance().syncStep();//同步步数
        ProtocolUtil.getInstance().syncHeartData();
    }

    private void syncData(){
        ProtocolUtil.getInstance().syncRealTimeStep();
    }

    public void syncSleepData(){
        String dateNow = Utils.date2String(new Date());
        // The formatted date is cut at fixed offsets 0–4, 5–7 and 8–10, which gives year, month
        // and day only if the string starts with a four-digit year, two-digit month and two-digit
        // day at those positions.
        ProtocolUtil.getInstance().syncSleepDetailData(Integer.valueOf(dateNow.substring(0, 4)), Integer.valueOf(dateNow.substring(5, 7)), Integer.valueOf(dateNow.substring(8, 10)));
        ProtocolUtil.getInstance().syncSleepData(3);  //同步睡眠数据
    }

    /**
     * Runs on completion, on timeout and on sport failure. Storing the current time here is what
     * the five-minute check in syncStart reads next time.
     */
    public void syncEnd() {
        //同步实时步数
        syncData();

        LogUtil.i("同步结束");
        updateSyncP(100);
        SyncEnd();
        BLESDKLocalData.getInstance().setLastSyncTime(System.currentTimeMillis());

        if (syncSportTimeOut != null) {
            syncSportTimeOut.stopSyncSportTimeOutTask();
        }
    }

    public interface ICallBack {
        void onSyncEnd();
        void onProgress(int progress);
        void onFail(String errorMsg);
    }

    /**
     * Only notifies listeners; it changes neither progress, the last sync time nor the timeout.
     */
    public static void SyncEnd() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            List<SyncDataCallBack.ICallBack> callBacks = CallBackManager.getInstance().getSyncDataCallBackList();
            for (SyncDataCallBack.ICallBack callBack : callBacks) {
                callBack.onSyncEnd();
            }
        });
    }

    private void updateSyncP(final int progress) {
        // The field is written on the calling thread, and listeners get the final parameter later
        // on the UI thread.
        this.progress = progress;
        LogUtil.i("同步进度：" + progress);
        CallBackManager.getInstance().runOnUIThread(() -> {
            List<SyncDataCallBack.ICallBack> callBacks = CallBackManager.getInstance().getSyncDataCallBackList();
            for (SyncDataCallBack.ICallBack callBack : callBacks) {
                callBack.onProgress(progress);
            }
        });
    }

    /**
     * Unlike syncEnd, it stores no sync time, so a failed sync does not delay the next one.
     */
    private void syncError(final String errorMsg) {
        LogUtil.e("同步错误:" + errorMsg);
        CallBackManager.getInstance().runOnUIThread(() -> {
           List<SyncDataCallBack.ICallBack> callBackList = CallBackManager.getInstance().getSyncDataCallBackList();
            for (SyncDataCallBack.ICallBack callBack : callBackList) {
                callBack.onFail(errorMsg);
            }
        });

        if (syncSportTimeOut != null) {
            syncSportTimeOut.stopSyncSportTimeOutTask();
        }
    }

    /**
     * Command 200 maps to 20%, 202 to 40% and 1 to 60%. These steps return after reporting
     * progress; 201 ends the sync once, and any other command falls through to syncEnd.
     */
    private void checkCmdRange(int cmd) {
        switch (cmd) {
            case 200:
                // The guard compares only against the latest value, so a 200 arriving after 40
                // moves progress back to 20.
                if (progress == 20) {
                    return;
                }
                updateSyncP(20);
                return;
            case 202:
                if (progress == 40) {
                    return;
                }
                updateSyncP(40);
                return;
            case 1:
                if (progress == 60) {
                    return;
                }
                updateSyncP(60);
                return;
            case 201: //都同步完了
                syncEnd();
                return;
        }
        //未提前返回时都结束同步
        syncEnd();
    }
}
