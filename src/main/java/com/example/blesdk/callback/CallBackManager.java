/*
 * A process-wide registry holds one listener list per device event kind. Static dispatcher classes
 * read a list through its getter and call every listener on it inside runOnUIThread, so listeners
 * run on the main thread. Register methods skip null and already-present listeners, and unregister
 * methods remove only what is present. Connection-status registration also attaches one shared
 * BleConnectStatusListener to BleManager for the given mac; that listener turns raw status codes
 * into ConnectStatuesCallBack events. Getters return the live lists, so every change is seen by
 * the next dispatch.
 */
package com.example.blesdk.callback;

import android.os.Handler;
import android.os.Looper;

import com.example.blesdk.manage.BleManager;
import com.example.blesdk.protocol.ProtocolUtil;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;

import java.util.ArrayList;
import java.util.List;

public final class CallBackManager {
    /**
     * It is created on the first getInstance call and held statically, so every caller and
     * dispatcher works on the same lists.
     */
    private static CallBackManager instance;

    /**
     * Each list keeps its listeners in registration order, which is the order dispatch loops call
     * them. The register methods keep every entry non-null and unique by equals.
     */
    private List<ScanCallBack.ICallBack> mScanCallBackList = new ArrayList<>();
    private List<ConnectStatuesCallBack.ICallBack> mConnectStatuesCallBackList = new ArrayList<>();
    private List<BluetoothStatusCallBack.ICallBack> mBluetoothStatusCallBackList = new ArrayList<>();
    private List<SetDeviceTimeCallBack.ICallBack> mSetDeviceTimeCallBackList = new ArrayList<>();
    private List<FindMeCallback.ICallBack> mFindMeCallBackList = new ArrayList<>();
    private List<StopFindMeCallback.ICallBack> mStopFindMeCallBackList = new ArrayList<>();
    private List<BatteryCallBack.ICallBack> mBatteryCallBackList = new ArrayList<>();
    private List<RealTimeHeartRateCallBack.ICallBack> mRealTimeHeartRateCallBackList = new ArrayList<>();
    private List<RealTimeStepCallBack.ICallBack> mRealTimeStepCallBackList = new ArrayList<>();
    private List<SyncDataCallBack.ICallBack> mSyncDataCallBackList = new ArrayList<>();
    private List<SportDataCallBack.ICallBack> mSportDataCallBackList = new ArrayList<>();
    private List<DeviceInfoCallBack.ICallBack> mDeviceInfoCallBackList = new ArrayList<>();

    private List<SendImageCallBack.ICallBack> mSendImageCallBackList = new ArrayList<>();
    private List<ReConnectCallBack.ICallBack> mReConnectCallBackList = new ArrayList<>();
    private List<FindPhoneCallback.ICallBack> mFindPhoneCallBackList = new ArrayList<>();
    private List<TakePhotoCallback.ICallBack> mTakePhotoCallBackList = new ArrayList<>();
    private List<DisconnectCallback.ICallBack> mDisconnectCallBackList = new ArrayList<>();
    private List<RealTimeECGCallBack.ICallBack> mRealTimeECGCallBackList = new ArrayList<>();
    private List<MtuChangeCallback.ICallBack> mMtuCallBackList = new ArrayList<>();

    /**
     * The constructor is private, so instances come only from getInstance.
     */
    private CallBackManager() {
    }

    /**
     * The first call builds the registry; every later call returns that same object.
     */
    public static CallBackManager getInstance() {
        if (instance == null) {
            instance = new CallBackManager();
        }
        return instance;
    }

    /**
     * This Handler is bound to the main Looper, so anything posted to it runs on the main thread.
     * It is initialised along with the instance, before any dispatch can reach runOnUIThread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * On the main thread the runnable runs at once, inside this call. From any other thread it is
     * queued and runs later, after the caller has returned. The method is package-private, so only
     * classes in this package dispatch through it.
     */
    void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }


    /**
     * Null and already-present listeners are ignored, so registering one object twice still gives
     * one call per event.
     */
    public void registerScanCallBack(ScanCallBack.ICallBack callBack) {
        if (mScanCallBackList.contains(callBack) || callBack == null) {
            return;
        }
        mScanCallBackList.add(callBack);
    }

    /**
     * Only a registered listener is removed, and null or unknown arguments do nothing. Because
     * register never stores duplicates, one remove call clears the listener completely.
     */
    public void unregisterScanCallBack(ScanCallBack.ICallBack callBack) {
        if (mScanCallBackList.contains(callBack) && callBack != null) {
            mScanCallBackList.remove(callBack);
        }
    }

    /**
     * This returns the live list, not a copy; a change made through it also changes what later
     * dispatches see.
     */
    public List<ScanCallBack.ICallBack> getScanCallBackList() {
        return mScanCallBackList;
    }


    /**
     * The list update is skipped for a null or duplicate listener, but the two calls below still
     * run every time. BleManager gets the same statusChangeListener object for every mac, so one
     * listener serves all connections.
     */
    public void registerConnectStatuesCallBack(String mac, ConnectStatuesCallBack.ICallBack callBack) {
        if (!mConnectStatuesCallBackList.contains(callBack) && callBack != null) {
            mConnectStatuesCallBackList.add(callBack);
        }
        // This runs on every register call, whether or not the list changed.
        ProtocolUtil.getInstance().isWatchForH();
        BleManager.getInstance().registerConnection(mac, statusChangeListener);
    }

    /**
     * Detaches the shared status listener for mac only once no ConnectStatues listeners are
     * still registered.
     */
    public void unregisterConnectStatuesCallBack(String mac, ConnectStatuesCallBack.ICallBack callBack) {
        if (mConnectStatuesCallBackList.contains(callBack) && callBack != null) {
            mConnectStatuesCallBackList.remove(callBack);
        }
        ProtocolUtil.getInstance().isWatchForH();
        // The check covers the whole list, not one mac. Example: with A registered for mac X and B
        // for mac Y, unregistering A with X leaves B in the list, so the status listener stays
        // attached to X.
        if (mConnectStatuesCallBackList.isEmpty()) {
            BleManager.getInstance().unRegistConnection(mac, statusChangeListener);
        }
    }

    /**
     * This is the live list read by connection-status dispatch; entries stay here until
     * unregisterConnectStatuesCallBack removes them.
     */
    public List<ConnectStatuesCallBack.ICallBack> getConnectStatuesCallBackList() {
        return mConnectStatuesCallBackList;
    }

    /**
     * Same null and duplicate rules as the scan list. Unlike the connection pair, this pair
     * touches only its own list and informs no other component.
     */
    public void registerBluetoothStatusCallBack(BluetoothStatusCallBack.ICallBack callBack) {
        if (!mBluetoothStatusCallBackList.contains(callBack) && callBack != null) {
            mBluetoothStatusCallBackList.add(callBack);
        }
    }

    public void unregisterBluetoothStatusCallBack(BluetoothStatusCallBack.ICallBack callBack) {
        if (mBluetoothStatusCallBackList.contains(callBack) && callBack != null) {
            mBluetoothStatusCallBackList.remove(callBack);
        }
    }

    public List<BluetoothStatusCallBack.ICallBack> getBluetoothStatusCallBackList() {
        return mBluetoothStatusCallBackList;
    }


    /**
     * Like every pair from here on, register only appends and unregister only removes; BleManager
     * and ProtocolUtil are not called.
     */
    public void registerFindMeCallBack(FindMeCallback.ICallBack callBack) {
        if (!mFindMeCallBackList.contains(callBack) && callBack != null) {
            mFindMeCallBackList.add(callBack);
        }
    }

    public void unregisterFindMeCallBack(FindMeCallback.ICallBack callBack) {
        if (mFindMeCallBackList.contains(callBack) && callBack != null) {
            mFindMeCallBackList.remove(callBack);
        }
    }

    public List<FindMeCallback.ICallBack> getFindMeCallBackList() {
        return mFindMeCallBackList;
    }

    /**
     * This list is separate from the find-me list, so a listener that wants both start and stop
     * results must register in each.
     */
    public void registerStopFindMeCallBack(StopFindMeCallback.ICallBack callBack) {
        if (!mStopFindMeCallBackList.contains(callBack) && callBack != null) {
            mStopFindMeCallBackList.add(callBack);
        }
    }

    public void unregisterStopFindMeCallBack(StopFindMeCallback.ICallBack callBack) {
        if (mStopFindMeCallBackList.contains(callBack) && callBack != null) {
            mStopFindMeCallBackList.remove(callBack);
        }
    }

    public List<StopFindMeCallback.ICallBack> getStopFindMeCallBackList() {
        return mStopFindMeCallBackList;
    }


    public void registerSetDeviceTimeCallBack(SetDeviceTimeCallBack.ICallBack callBack) {
        if (!mSetDeviceTimeCallBackList.contains(callBack) && callBack != null) {
            mSetDeviceTimeCallBackList.add(callBack);
        }
    }

    public void unregisterSetDeviceTimeCallBack(SetDeviceTimeCallBack.ICallBack callBack) {
        if (mSetDeviceTimeCallBackList.contains(callBack) && callBack != null) {
            mSetDeviceTimeCallBackList.remove(callBack);
        }
    }

    public List<SetDeviceTimeCallBack.ICallBack> getSetDeviceTimeCallBackList() {
        return mSetDeviceTimeCallBackList;
    }


    /**
     * Battery listeners are kept here in registration order and are each called once per battery
     * dispatch.
     */
    public void registerBatteryCallBack(BatteryCallBack.ICallBack callBack) {
        if (!mBatteryCallBackList.contains(callBack) && callBack != null) {
            mBatteryCallBackList.add(callBack);
        }
    }

    public void unregisterBatteryCallBack(BatteryCallBack.ICallBack callBack) {
        if (mBatteryCallBackList.contains(callBack) && callBack != null) {
            mBatteryCallBackList.remove(callBack);
        }
    }

    public List<BatteryCallBack.ICallBack> getBatteryCallBackList() {
        return mBatteryCallBackList;
    }


    public void registerRealTimeHeartRateCallBack(RealTimeHeartRateCallBack.ICallBack callBack) {
        if (!mRealTimeHeartRateCallBackList.contains(callBack) && callBack != null) {
            mRealTimeHeartRateCallBackList.add(callBack);
        }
    }

    public void unregisterRealTimeHeartRateCallBack(RealTimeHeartRateCallBack.ICallBack callBack) {
        if (mRealTimeHeartRateCallBackList.contains(callBack) && callBack != null) {
            mRealTimeHeartRateCallBackList.remove(callBack);
        }
    }

    public List<RealTimeHeartRateCallBack.ICallBack> getRealTimeHeartRateCallBackList() {
        return mRealTimeHeartRateCallBackList;
    }

    public void registerRealTimeStepCallBack(RealTimeStepCallBack.ICallBack callBack) {
        if (!mRealTimeStepCallBackList.contains(callBack) && callBack != null) {
            mRealTimeStepCallBackList.add(callBack);
        }
    }

    public void unregisterRealTimeStepCallBack(RealTimeStepCallBack.ICallBack callBack) {
        if (mRealTimeStepCallBackList.contains(callBack) && callBack != null) {
            mRealTimeStepCallBackList.remove(callBack);
        }
    }

    public List<RealTimeStepCallBack.ICallBack> getRealTimeStepCallBackList() {
        return mRealTimeStepCallBackList;
    }


    public void registerSportDataCallBack(SportDataCallBack.ICallBack callBack) {
        if (!mSportDataCallBackList.contains(callBack) && callBack != null) {
            mSportDataCallBackList.add(callBack);
        }
    }

    public void unregisterSportDataCallBack(SportDataCallBack.ICallBack callBack) {
        if (mSportDataCallBackList.contains(callBack) && callBack != null) {
            mSportDataCallBackList.remove(callBack);
        }
    }

    public List<SportDataCallBack.ICallBack> getSportDataCallBackList() {
        return mSportDataCallBackList;
    }

    /**
     * Every listener on this list is called for each device-info dispatch, in the order it
     * registered.
     */
    public void registerDeviceInfoCallBack(DeviceInfoCallBack.ICallBack callBack) {
        if (!mDeviceInfoCallBackList.contains(callBack) && callBack != null) {
            mDeviceInfoCallBackList.add(callBack);
        }
    }

    public void unregisterDeviceInfoCallBack(DeviceInfoCallBack.ICallBack callBack) {
        if (mDeviceInfoCallBackList.contains(callBack) && callBack != null) {
            mDeviceInfoCallBackList.remove(callBack);
        }
    }

    public List<DeviceInfoCallBack.ICallBack> getDeviceInfoCallBackList() {
        return mDeviceInfoCallBackList;
    }

    public void registerSyncDataCallBack(SyncDataCallBack.ICallBack callBack) {
        if (!mSyncDataCallBackList.contains(callBack) && callBack != null) {
            mSyncDataCallBackList.add(callBack);
        }
    }

    public void unregisterSyncDataCallBack(SyncDataCallBack.ICallBack callBack) {
        if (mSyncDataCallBackList.contains(callBack) && callBack != null) {
            mSyncDataCallBackList.remove(callBack);
        }
    }

    public List<SyncDataCallBack.ICallBack> getSyncDataCallBackList() {
        return mSyncDataCallBackList;
    }


    /**
     * The method is deprecated but still works: listeners are stored, removed and returned exactly
     * as in the other pairs.
     */
    @Deprecated
    public void registerReConnectCallBack(ReConnectCallBack.ICallBack callBack) {
        if (!mReConnectCallBackList.contains(callBack) && callBack != null) {
            mReConnectCallBackList.add(callBack);
        }
    }

    @Deprecated
    public void unregisterReConnectCallBack(ReConnectCallBack.ICallBack callBack) {
        if (mReConnectCallBackList.contains(callBack) && callBack != null) {
            mReConnectCallBackList.remove(callBack);
        }
    }

    @Deprecated
    public List<ReConnectCallBack.ICallBack> getReConnectCallBackList() {
        return mReConnectCallBackList;
    }


    public void registerFindPhoneCallBack(FindPhoneCallback.ICallBack callBack) {
        if (!mFindPhoneCallBackList.contains(callBack) && callBack != null) {
            mFindPhoneCallBackList.add(callBack);
        }
    }

    public void unregisterFindPhoneCallBack(FindPhoneCallback.ICallBack callBack) {
        if (mFindPhoneCallBackList.contains(callBack) && callBack != null) {
            mFindPhoneCallBackList.remove(callBack);
        }
    }

    public List<FindPhoneCallback.ICallBack> getFindPhoneCallBackList() {
        return mFindPhoneCallBackList;
    }

    public void registerTakePhotoCallBack(TakePhotoCallback.ICallBack callBack) {
        if (!mTakePhotoCallBackList.contains(callBack) && callBack != null) {
            mTakePhotoCallBackList.add(callBack);
        }
    }

    public void unregisterTakePhotoCallBack(TakePhotoCallback.ICallBack callBack) {
        if (mTakePhotoCallBackList.contains(callBack) && callBack != null) {
            mTakePhotoCallBackList.remove(callBack);
        }
    }

    public List<TakePhotoCallback.ICallBack> getTakePhotoCallBackList() {
        return mTakePhotoCallBackList;
    }

    /**
     * Disconnect-command listeners are kept here; each dispatch reads this list when its runnable
     * runs, not when the dispatch is called.
     */
    public void registerDisconnectCallBack(DisconnectCallback.ICallBack callBack) {
        if (!mDisconnectCallBackList.contains(callBack) && callBack != null) {
            mDisconnectCallBackList.add(callBack);
        }
    }

    public void unregisterDisconnectCallBack(DisconnectCallback.ICallBack callBack) {
        if (mDisconnectCallBackList.contains(callBack) && callBack != null) {
            mDisconnectCallBackList.remove(callBack);
        }
    }

    public List<DisconnectCallback.ICallBack> getDisconnectCallBackList() {
        return mDisconnectCallBackList;
    }

    public void registerRealTimeECGCallBack(RealTimeECGCallBack.ICallBack callBack) {
        if (!mRealTimeECGCallBackList.contains(callBack) && callBack != null) {
            mRealTimeECGCallBackList.add(callBack);
        }
    }

    public void unregisterRealTimeECGCallBack(RealTimeECGCallBack.ICallBack callBack) {
        if (mRealTimeECGCallBackList.contains(callBack) && callBack != null) {
            mRealTimeECGCallBackList.remove(callBack);
        }
    }

    public List<RealTimeECGCallBack.ICallBack> getRealTimeECGCallBackList() {
        return mRealTimeECGCallBackList;
    }


    /**
     * The backing field is mMtuCallBackList, while the getter is named getMtuChangeCallBackList.
     */
    public void registerMtuChangeCallBack(MtuChangeCallback.ICallBack callBack) {
        if (!mMtuCallBackList.contains(callBack) && callBack != null) {
            mMtuCallBackList.add(callBack);
        }
    }

    public void unregisterMtuChangeCallBack(MtuChangeCallback.ICallBack callBack) {
        if (mMtuCallBackList.contains(callBack) && callBack != null) {
            mMtuCallBackList.remove(callBack);
        }
    }

    public List<MtuChangeCallback.ICallBack> getMtuChangeCallBackList() {
        return mMtuCallBackList;
    }


    //发送图片
    public void registerSendImageCallBack(SendImageCallBack.ICallBack callBack) {
        if (!mSendImageCallBackList.contains(callBack) && callBack != null) {
            mSendImageCallBackList.add(callBack);
        }
    }

    public void unregisterSendImageCallBack(SendImageCallBack.ICallBack callBack) {
        if (mSendImageCallBackList.contains(callBack) && callBack != null) {
            mSendImageCallBackList.remove(callBack);
        }
    }

    public List<SendImageCallBack.ICallBack> getSendImageCallBackList() {
        return mSendImageCallBackList;
    }


    /**
     * One listener instance is shared by all macs. The Bluetooth library hands it raw connect
     * status codes, and it turns them into ConnectStatuesCallBack dispatches carrying the mac.
     */
    private BleConnectStatusListener statusChangeListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            // 16: connected, 32: disconnected
            if (status == 16) {
                ConnectStatuesCallBack.onConnected(mac);
            } else if (status == 32) {
                ConnectStatuesCallBack.onDisConnected(mac);
            }
        }
    };


}
