/*
 * Keeps one process-wide registry of listener lists, one list per kind of event, so other code can
 * subscribe, unsubscribe and look up whom to notify. getInstance builds the single object lazily,
 * and every list exists and is empty before that object is returned. Each register method adds a
 * listener at most once and never adds null. Nearly every kind also has an unregister method. Each
 * getter hands out the list object itself, which callers then iterate. runOnUIThread lets callers
 * in this package move a notification onto the main thread.
 */
package com.syrenor.mactivepro.libble.callback;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The class is final and its constructor is private, so the only instance is the one getInstance
 * creates, and no subclass can make another.
 */
public final class CallBackManager {
    /**
     * Set on the first getInstance call and never cleared here. It is only read and written inside
     * that synchronized method, so every thread gets the same object.
     */
    private static CallBackManager instance;
    /**
     * ArrayList keeps insertion order, so iterating the list from getScanCallBackList visits
     * listeners in the order they were registered.
     */
    private List<ScanCallBack.ICallBack> mScanCallBackList;
    /**
     * This list alone uses a concurrent type. Each add or remove copies the backing array, and an
     * iterator walks the array as it was when iteration began. A listener can therefore unregister
     * itself while the list is being walked without breaking the loop. With the plain ArrayList
     * fields, the same change made during iteration can throw ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<ConnectStatuesCallBack.ICallBack> mConnectStatuesCallBackList;
    /**
     * This and the other ArrayList fields have no locking of their own. Register, unregister and
     * iteration coming from different threads must be coordinated by the callers.
     */
    private List<BatteryCallBack.ICallBack> mBatteryCallBackList;
    private List<BluetoothStatusCallBack.ICallBack> mBluetoothStatusCallBackList;
    private List<SetDeviceTimeCallBack.ICallBack> mSetDeviceTimeCallBackList;
    private List<FindMeCallback.ICallBack> mFindMeCallBackList;
    private List<StopFindMeCallback.ICallBack> mStopFindMeCallBackList;

    /**
     * Each of these lists is private, so it is reached only through its own register, unregister
     * and getter methods below; nothing else in the class shares it.
     */
    private List<RealTimeHeartRateCallBack.ICallBack> mRealTimeHeartRateCallBackList;
    private List<RealTimeBloodPressureCallBack.ICallBack> mRealTimeBloodPressureCallBackList;
    /**
     * The field is spelled mRealTimeOxyDataeCallBackList, while its methods are
     * registerRealTimeOxyCallBack, unregisterRealTimeOxyCallBack and getRealTimeOxyCallBackList.
     * Search by those method names when tracing it.
     */
    private List<RealTimeOxyDataCallBack.ICallBack> mRealTimeOxyDataeCallBackList;
    private List<RealTimeSleepDataCallBack.ICallBack> mRealTimeSleepDataCallBackList;
    private List<RealTimeStepCallBack.ICallBack> mRealTimeStepCallBackList;

    /**
     * History and real-time lists for the same measurement are separate. A listener on a real-time
     * list is not told about history data unless it is also registered here.
     */
    private List<HistoryBloodPressureCallBack.ICallBack> mHistoryBloodPressureCallBackList;
    private List<HistoryHeartRateCallBack.ICallBack> mHistoryHeartRateCallBackList;
    private List<HistoryOxyCallBack.ICallBack> mHistoryOxyCallBackList;
    private List<HistoryECGCallBack.ICallBack> mHistoryECGCallBackList;
    private List<HistoryStepCallBack.ICallBack> mHistoryStepCallBackList;
    private List<HistorySleepInfoCallBack.ICallBack> mHistorySleepInfoCallBackList;

    private List<SyncDataCallBack.ICallBack> mSyncDataCallBackList;
    private List<SportDataCallBack.ICallBack> mSportDataCallBackList;
    private List<DeviceInfoCallBack.ICallBack> mDeviceInfoCallBackList;
    private List<SendImageCallBack.ICallBack> mSendImageCallBackList;
    private List<DeviceFunctionCallBack.ICallBack> mDeviceFunctionCallBackList;
    /**
     * Unlike its neighbours, this field has no List suffix; getDeviceConfigCallBackList is what
     * returns it.
     */
    private List<DeviceConfigCallBack.ICallBack> mDeviceConfigCallBack;
    private List<SportResCallBack.ICallBack> mSportResCallBackList;

    private List<CallBackDfu.ICallBack> mDfuCallBackList;

    private List<ReConnectCallBack.ICallBack> mReConnectCallBackList;

    private List<FindPhoneCallback.ICallBack> mFindPhoneCallBackList;

    private List<TakePhotoCallback.ICallBack> mTakePhotoCallBackList;

    private List<PhoneCallback.ICallBack> mPhoneCallbackBackList;

    private List<RealTimeECGCallBack.ICallBack> mRealTimeECGCallBackList;

    /**
     * Final fields like this cannot be reassigned, so the reference handed out by their getters
     * stays the one in use for the singleton's lifetime. In the shown code the non-final lists are
     * likewise assigned only once, in the constructor.
     */
    private final List<MtuChangeCallback.ICallBack> mMtuCallBackList;

    private List<AudioCallback.ICallBack> mAudioCallback;

    private List<Mac3CallBack.ICallBack> mMac3CallBackList;

    private final List<ClockInfoCallback.ICallBack> mClockCallBackList;

    private final List<PushDialCallback.ICallBack> mPushDialCallBackList;

    private final List<GPSCallback.ICallBack> mGPSCallback;

    private final List<BleSportCallback.ICallBack> mBleSportCallback;

    private final List<JieLiBlueEventListener.ICallBack> mJieLiBlueCallBack;

    private final List<JieLiForceCallback.ICallBack> mJieLiForceCallbackBack;

    private final List<MusicAndBookCallback.ICallBack> mMusicAndBookCallback;

    private final List<SoundRecordCallback.ICallBack> mSoundRecordCallback;

    private final List<RecordingDataCallback.ICallBack> mRecordingDataCallback;

    private final List<MapReceivedCallback.ICallBack> mMapReceivedCallback;

    private List<PushQRCodeCallback.ICallBack> mQRCodeCallBackList;

    private List<SomatosensoryGameCallback.ICallBack> mSomatosensoryGameCallbackList;

    private final List<MoodRecordingCallBack.ICallBack> mMoodRecordingCallBack;

    private final List<KeyLogCallback.ICallBack> mKeyLogCallback;

    private final List<RequestLocationCallback.ICallBack> mRequestLocationCallback;

    private final List<WorshipCallback.ICallBack> mWorshipCallback;

    private final List<StockCallback.ICallBack> mStockCallback;

    /**
     * Initialised at its declaration rather than in the constructor. Java runs field initialisers
     * before the constructor body, so it is ready at the same point as the others.
     */
    private final List<SDCardCallback.ICallBack> mSDCardCallbackCallback = new ArrayList<>();
    /**
     * Bound to the main looper in the constructor, so anything posted through it runs on the main
     * thread, whichever thread posts it.
     */
    private Handler mHandler;

    /**
     * Creates every list empty, so no register, unregister or getter call has to cope with a null
     * list.
     */
    private CallBackManager() {
        mScanCallBackList = new ArrayList<>();
        // The concurrent list type is chosen only for the connection-status listeners; see the
        // comment on the field.
        mConnectStatuesCallBackList = new CopyOnWriteArrayList<>();
        mBatteryCallBackList = new ArrayList<>();
        mBluetoothStatusCallBackList = new ArrayList<>();
        mSetDeviceTimeCallBackList = new ArrayList<>();
        mFindMeCallBackList = new ArrayList<>();
        mStopFindMeCallBackList = new ArrayList<>();

        mRealTimeHeartRateCallBackList = new ArrayList<>();
        mRealTimeBloodPressureCallBackList = new ArrayList<>();
        mRealTimeOxyDataeCallBackList = new ArrayList<>();
        mRealTimeSleepDataCallBackList = new ArrayList<>();
        mRealTimeStepCallBackList = new ArrayList<>();

        mHistoryBloodPressureCallBackList = new ArrayList<>();
        mHistoryHeartRateCallBackList = new ArrayList<>();
        mHistoryOxyCallBackList = new ArrayList<>();
        mHistoryECGCallBackList = new ArrayList<>();
        mHistoryStepCallBackList = new ArrayList<>();
        mHistorySleepInfoCallBackList = new ArrayList<>();

        mSyncDataCallBackList = new ArrayList<>();
        mSportDataCallBackList = new ArrayList<>();
        mDeviceInfoCallBackList = new ArrayList<>();
        mSendImageCallBackList = new ArrayList<>();
        mDeviceFunctionCallBackList = new ArrayList<>();
        mDeviceConfigCallBack = new ArrayList<>();
        mDfuCallBackList =new ArrayList<>();

        mReConnectCallBackList = new ArrayList<>();

        mFindPhoneCallBackList = new ArrayList<>();
        mTakePhotoCallBackList = new ArrayList<>();
        mPhoneCallbackBackList = new ArrayList<>();
        mRealTimeECGCallBackList = new ArrayList<>();
        mMtuCallBackList = new ArrayList<>();
        mSportResCallBackList = new ArrayList<>();
        mSomatosensoryGameCallbackList = new ArrayList<>();
        mQRCodeCallBackList = new ArrayList<>();
        mAudioCallback = new ArrayList<>();
        mMac3CallBackList = new ArrayList<>();
        mPushDialCallBackList = new ArrayList<>();
        mClockCallBackList = new ArrayList<>();
        mGPSCallback = new ArrayList<>();
        mBleSportCallback = new ArrayList<>();

        mJieLiBlueCallBack = new ArrayList<>();

        mJieLiForceCallbackBack = new ArrayList<>();

        mMusicAndBookCallback = new ArrayList<>();

        mSoundRecordCallback = new ArrayList<>();

        mRecordingDataCallback = new ArrayList<>();

        mMapReceivedCallback = new ArrayList<>();

        mMoodRecordingCallBack = new ArrayList<>();

        mKeyLogCallback = new ArrayList<>();

        mRequestLocationCallback = new ArrayList<>();

        mWorshipCallback = new ArrayList<>();

        mStockCallback = new ArrayList<>();

        // Handler(Looper) uses the looper passed in, not the current thread's, so this works even
        // when the first getInstance call comes from a background thread with no looper.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized on the class, so two threads racing on the first call cannot build two
     * instances. For example, thread A enters, sees null and constructs; thread B waits on the
     * lock and then returns A's object. Every later call still takes the lock before returning the
     * stored instance.
     */
    public static synchronized CallBackManager getInstance() {
        if (instance == null) {
            instance = new CallBackManager();
        }
        return instance;
    }

    /**
     * On the main thread the runnable runs immediately and finishes before this method returns.
     * From any other thread it is queued on the main looper and runs later, after anything posted
     * earlier, so its effects are not visible when this returns.
     */
    void runOnUIThread(Runnable runnable) {
        // Comparing loopers is how the current thread is identified as the main thread.
        // Looper.myLooper() returns null on a thread with no looper, and that case takes the post
        // branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    /**
     * Adds the listener at the end unless it is null or already present. contains uses equals, so
     * a distinct object that compares equal to a registered one is silently ignored. For example,
     * registering A, then B, then A again leaves [A, B].
     */
    public void registerScanCallBack(ScanCallBack.ICallBack iCallBack) {
        // contains runs before the null test. For null, contains finds nothing because register
        // never stores null, and the null test then rejects it.
        if (!mScanCallBackList.contains(iCallBack) && iCallBack != null) {
            mScanCallBackList.add(iCallBack);
        }
    }

    /**
     * Removes the listener if present; an unknown listener or null does nothing. The caller must
     * pass the instance it registered, or one equal to it. A new lambda or anonymous object
     * created at unregister time will not match, so the original stays registered.
     */
    public void unregisterScanCallBack(ScanCallBack.ICallBack iCallBack) {
        // register never stores duplicates, so one remove(Object) call, which drops only the first
        // equal element, takes the listener out completely.
        if (mScanCallBackList.contains(iCallBack) && iCallBack != null) {
            mScanCallBackList.remove(iCallBack);
        }
    }

    /**
     * Returns the live list, not a snapshot. Adding through it skips the duplicate and null checks
     * above. Registering or unregistering while someone iterates it can make the ArrayList
     * iterator throw ConcurrentModificationException.
     */
    public List<ScanCallBack.ICallBack> getScanCallBackList() {
        return mScanCallBackList;
    }

    /**
     * Same add-once, non-null rule as the other register methods, but done while holding the
     * singleton's monitor, so contains and add act as one step. Two threads registering the same
     * listener at once therefore cannot both pass contains and add it twice.
     */
    public void registerConnectStatuesCallBack(String tag,ConnectStatuesCallBack.ICallBack iCallBack) {
        // getInstance() returns this same object, so the monitor taken here is this instance's.
        // The call also briefly takes the class lock inside getInstance.
        synchronized (CallBackManager.getInstance()){
            if (!mConnectStatuesCallBackList.contains(iCallBack) && iCallBack != null) {
                mConnectStatuesCallBackList.add(iCallBack);
            }
        }
    }

    /**
     * Locked on the same monitor as register, so a remove cannot land between a register's
     * contains and add. An iteration already running keeps walking its copy-on-write snapshot and
     * can still reach the removed listener once.
     */
    public void unregisterConnectStatuesCallBack(String tag, ConnectStatuesCallBack.ICallBack iCallBack) {
        synchronized (CallBackManager.getInstance()){
            if (mConnectStatuesCallBackList.contains(iCallBack) && iCallBack != null) {
                mConnectStatuesCallBackList.remove(iCallBack);
            }
        }
    }

    /**
     * The lock covers only reading the field; the list is returned after the lock is released.
     * Callers then iterate without the lock, which CopyOnWriteArrayList allows because its
     * iterators work on a snapshot.
     */
    public List<ConnectStatuesCallBack.ICallBack> getConnectStatuesCallBackList() {
        synchronized (CallBackManager.getInstance()){
            return mConnectStatuesCallBackList;
        }
    }

    /**
     * Unlike the connection-status pair, this method and the remaining register and unregister
     * methods take no lock, so their contains and add steps can interleave across threads.
     */
    public void registerBluetoothStatusCallBack(BluetoothStatusCallBack.ICallBack iCallBack) {
        if (!mBluetoothStatusCallBackList.contains(iCallBack) && iCallBack != null) {
            mBluetoothStatusCallBackList.add(iCallBack);
        }
    }

    public void unregisterBluetoothStatusCallBack(BluetoothStatusCallBack.ICallBack iCallBack) {
        if (mBluetoothStatusCallBackList.contains(iCallBack) && iCallBack != null) {
            mBluetoothStatusCallBackList.remove(iCallBack);
        }
    }

    /**
     * Same live-list rule as getScanCallBackList: any change made through the returned list is a
     * change to the registrations.
     */
    public List<BluetoothStatusCallBack.ICallBack> getBluetoothStatusCallBackList() {
        return mBluetoothStatusCallBackList;
    }

    /**
     * Insertion order is kept. For example, registering X then Y gives [X, Y], and unregistering X
     * then leaves [Y], so each later listener moves up one index.
     */
    public void registerFindMeCallBack(FindMeCallback.ICallBack iCallBack) {
        if (!mFindMeCallBackList.contains(iCallBack) && iCallBack != null) {
            mFindMeCallBackList.add(iCallBack);
        }
    }

    public void unregisterFindMeCallBack(FindMeCallback.ICallBack iCallBack) {
        if (mFindMeCallBackList.contains(iCallBack) && iCallBack != null) {
            mFindMeCallBackList.remove(iCallBack);
        }
    }

    public List<FindMeCallback.ICallBack> getFindMeCallBackList() {
        return mFindMeCallBackList;
    }

    /**
     * This list is separate from the FindMe one above, and the two take different interface types.
     * A listener wanting both events must register with both methods.
     */
    public void registerStopFindMeCallBack(StopFindMeCallback.ICallBack iCallBack) {
        if (!mStopFindMeCallBackList.contains(iCallBack) && iCallBack != null) {
            mStopFindMeCallBackList.add(iCallBack);
        }
    }

    public void unregisterStopFindMeCallBack(StopFindMeCallback.ICallBack iCallBack) {
        if (mStopFindMeCallBackList.contains(iCallBack) && iCallBack != null) {
            mStopFindMeCallBackList.remove(iCallBack);
        }
    }

    public List<StopFindMeCallback.ICallBack> getStopFindMeCallBackList() {
        return mStopFindMeCallBackList;
    }

    /**
     * A listener registered twice is stored once. There is no count of registrations, so a single
     * unregisterSetDeviceTimeCallBack call removes it.
     */
    public void registerSetDeviceTimeCallBack(SetDeviceTimeCallBack.ICallBack iCallBack) {
        if (!mSetDeviceTimeCallBackList.contains(iCallBack) && iCallBack != null) {
            mSetDeviceTimeCallBackList.add(iCallBack);
        }
    }

    public void unregisterSetDeviceTimeCallBack(SetDeviceTimeCallBack.ICallBack iCallBack) {
        if (mSetDeviceTimeCallBackList.contains(iCallBack) && iCallBack != null) {
            mSetDeviceTimeCallBackList.remove(iCallBack);
        }
    }

    public List<SetDeviceTimeCallBack.ICallBack> getSetDeviceTimeCallBackList() {
        return mSetDeviceTimeCallBackList;
    }

    /**
     * Nothing here removes listeners on its own. A registered object stays referenced by the
     * singleton, and so stays reachable, until it is unregistered.
     */
    public void registerBatteryCallBack(BatteryCallBack.ICallBack iCallBack) {
        if (!mBatteryCallBackList.contains(iCallBack) && iCallBack != null) {
            mBatteryCallBackList.add(iCallBack);
        }
    }

    public void unregisterBatteryCallBack(BatteryCallBack.ICallBack iCallBack) {
        if (mBatteryCallBackList.contains(iCallBack) && iCallBack != null) {
            mBatteryCallBackList.remove(iCallBack);
        }
    }

    public List<BatteryCallBack.ICallBack> getBatteryCallBackList() {
        return mBatteryCallBackList;
    }

    /**
     * Registering here does not add the listener to the history heart-rate list; each list is
     * filled only by its own register method.
     */
    public void registerRealTimeHeartRateCallBack(RealTimeHeartRateCallBack.ICallBack iCallBack) {
        if (!mRealTimeHeartRateCallBackList.contains(iCallBack) && iCallBack != null) {
            mRealTimeHeartRateCallBackList.add(iCallBack);
        }
    }

    public void unregisterRealTimeHeartRateCallBack(RealTimeHeartRateCallBack.ICallBack iCallBack) {
        if (mRealTimeHeartRateCallBackList.contains(iCallBack) && iCallBack != null) {
            mRealTimeHeartRateCallBackList.remove(iCallBack);
        }
    }

    public List<RealTimeHeartRateCallBack.ICallBack> getRealTimeHeartRateCallBackList() {
        return mRealTimeHeartRateCallBackList;
    }

    /**
     * Despite the shorter method name, this fills mRealTimeOxyDataeCallBackList, the list
     * getRealTimeOxyCallBackList returns.
     */
    public void registerRealTimeOxyCallBack(RealTimeOxyDataCallBack.ICallBack iCallBack) {
        if (!mRealTimeOxyDataeCallBackList.contains(iCallBack) && iCallBack != null) {
            mRealTimeOxyDataeCallBackList.add(iCallBack);
        }
    }

    public void unregisterRealTimeOxyCallBack(RealTimeOxyDataCallBack.ICallBack iCallBack) {
        if (mRealTimeOxyDataeCallBackList.contains(iCallBack) && iCallBack != null) {
            mRealTimeOxyDataeCallBackList.remove(iCallBack);
        }
    }

    public List<RealTimeOxyDataCallBack.ICallBack> getRealTimeOxyCallBackList() {
        return mRealTimeOxyDataeCallBackList;
    }

    /**
     * Same add-once, non-null rule. Real-time sleep listeners live apart from
     * mHistorySleepInfoCallBackList, which registerHistorySleepInfoCallBack fills.
     */
    public void registerRealTimeSleepCallBack(RealTimeSleepDataCallBack.ICallBack iCallBack) {
        if (!mRealTimeSleepDataCallBackList.contains(iCallBack) && iCallBack != null) {
            mRealTimeSleepDataCallBackList.add(iCallBack);
        }
    }

    public void unregisterRealTimeSleepCallBack(RealTimeSleepDataCallBack.ICallBack iCallBack) {
        if (mRealTimeSleepDataCallBackList.contains(iCallBack) && iCallBack != null) {
            mRealTimeSleepDataCallBackList.remove(iCallBack);
        }
    }

    public List<RealTimeSleepDataCallBack.ICallBack> getRealTimeSleepCallBackList() {
        return mRealTimeSleepDataCallBackList;
    }

    /**
     * As elsewhere, contains uses equals. A listener class that overrides equals so two instances
     * compare equal will have the second instance rejected.
     */
    public void registerRealTimeBloodPressureCallBack(RealTimeBloodPressureCallBack.ICallBack iCallBack) {
        if (!mRealTimeBloodPressureCallBackList.contains(iCallBack) && iCallBack != null) {
            mRealTimeBloodPressureCallBackList.add(iCallBack);
        }
    }

    public void unregisterRealTimeBloodPressureCallBack(RealTimeBloodPressureCallBack.ICallBack iCallBack) {
        if (mRealTimeBloodPressureCallBackList.contains(iCallBack) && iCallBack != null) {
            mRealTimeBloodPressureCallBackList.remove(iCallBack);
        }
    }

    public List<RealTimeBloodPressureCallBack.ICallBack> getRealTimeBloodPressureCallBackList() {
        return mRealTimeBloodPressureCallBackList;
    }

    /**
     * The history heart-rate list is independent of the real-time one. For example, after
     * registerRealTimeHeartRateCallBack(L) alone, getHistoryHeartRateCallBackList() does not
     * contain L.
     */
    public void registerHistoryHeartRateCallBack(HistoryHeartRateCallBack.ICallBack iCallBack) {
        if (!mHistoryHeartRateCallBackList.contains(iCallBack) && iCallBack != null) {
            mHistoryHeartRateCallBackList.add(iCallBack);
        }
    }

    public void unregisterHistoryHeartRateCallBack(HistoryHeartRateCallBack.ICallBack iCallBack) {
        if (mHistoryHeartRateCallBackList.contains(iCallBack) && iCallBack != null) {
            mHistoryHeartRateCallBackList.remove(iCallBack);
        }
    }

    public List<HistoryHeartRateCallBack.ICallBack> getHistoryHeartRateCallBackList() {
        return mHistoryHeartRateCallBackList;
    }

    /**
     * Same add-once, non-null rule; the list is returned as-is by
     * getHistoryBloodPressureCallBackList.
     */
    public void registerHistoryBloodPressureCallBack(HistoryBloodPressureCallBack.ICallBack iCallBack) {
        if (!mHistoryBloodPressureCallBackList.contains(iCallBack) && iCallBack != null) {
            mHistoryBloodPressureCallBackList.add(iCallBack);
        }
    }

    public void unregisterHistoryBloodPressureCallBack(HistoryBloodPressureCallBack.ICallBack iCallBack) {
        if (mHistoryBloodPressureCallBackList.contains(iCallBack) && iCallBack != null) {
            mHistoryBloodPressureCallBackList.remove(iCallBack);
        }
    }

    public List<HistoryBloodPressureCallBack.ICallBack> getHistoryBloodPressureCallBackList() {
        return mHistoryBloodPressureCallBackList;
    }

    /**
     * The history oxygen list is separate from mRealTimeOxyDataeCallBackList; a listener for both
     * streams needs both register calls.
     */
    public void registerHistoryOxyCallBack(HistoryOxyCallBack.ICallBack iCallBack) {
        if (!mHistoryOxyCallBackList.contains(iCallBack) && iCallBack != null) {
            mHistoryOxyCallBackList.add(iCallBack);
        }
    }

    public void unregisterHistoryOxyCallBack(HistoryOxyCallBack.ICallBack iCallBack) {
        if (mHistoryOxyCallBackList.contains(iCallBack) && iCallBack != null) {
            mHistoryOxyCallBackList.remove(iCallBack);
        }
    }

    public List<HistoryOxyCallBack.ICallBack> getHistoryOxyCallBackList() {
        return mHistoryOxyCallBackList;
    }

    /**
     * History ECG listeners are kept apart from real-time ECG ones, which
     * registerRealTimeECGCallBack stores in mRealTimeECGCallBackList.
     */
    public void registerHistoryECGCallBack(HistoryECGCallBack.ICallBack iCallBack) {
        if (!mHistoryECGCallBackList.contains(iCallBack) && iCallBack != null) {
            mHistoryECGCallBackList.add(iCallBack);
        }
    }

    public void unregisterHistoryECGCallBack(HistoryECGCallBack.ICallBack iCallBack) {
        if (mHistoryECGCallBackList.contains(iCallBack) && iCallBack != null) {
            mHistoryECGCallBackList.remove(iCallBack);
        }
    }

    public List<HistoryECGCallBack.ICallBack> getHistoryECGCallBackList() {
        return mHistoryECGCallBackList;
    }

    /**
     * The history step list is separate from the real-time step list, which is declared with the
     * real-time fields but handled by the methods just below this group.
     */
    public void registerHistoryStepCallBack(HistoryStepCallBack.ICallBack iCallBack) {
        if (!mHistoryStepCallBackList.contains(iCallBack) && iCallBack != null) {
            mHistoryStepCallBackList.add(iCallBack);
        }
    }

    public void unregisterHistoryStepCallBack(HistoryStepCallBack.ICallBack iCallBack) {
        if (mHistoryStepCallBackList.contains(iCallBack) && iCallBack != null) {
            mHistoryStepCallBackList.remove(iCallBack);
        }
    }

    public List<HistoryStepCallBack.ICallBack> getHistoryStepCallBackList() {
        return mHistoryStepCallBackList;
    }

    /**
     * Sleep info from history goes through this list only; real-time sleep listeners registered
     * above are not in it.
     */
    public void registerHistorySleepInfoCallBack(HistorySleepInfoCallBack.ICallBack iCallBack) {
        if (!mHistorySleepInfoCallBackList.contains(iCallBack) && iCallBack != null) {
            mHistorySleepInfoCallBackList.add(iCallBack);
        }
    }

    public void unregisterHistorySleepInfoCallBack(HistorySleepInfoCallBack.ICallBack iCallBack) {
        if (mHistorySleepInfoCallBackList.contains(iCallBack) && iCallBack != null) {
            mHistorySleepInfoCallBackList.remove(iCallBack);
        }
    }

    public List<HistorySleepInfoCallBack.ICallBack> getHistorySleepInfoCallBackList() {
        return mHistorySleepInfoCallBackList;
    }

    /**
     * Fills mRealTimeStepCallBackList. Where the method sits in the file has no effect on
     * behaviour, since each list is touched only by its own trio.
     */
    public void registerRealTimeStepCallBack(RealTimeStepCallBack.ICallBack iCallBack) {
        if (!mRealTimeStepCallBackList.contains(iCallBack) && iCallBack != null) {
            mRealTimeStepCallBackList.add(iCallBack);
        }
    }

    public void unregisterRealTimeStepCallBack(RealTimeStepCallBack.ICallBack iCallBack) {
        if (mRealTimeStepCallBackList.contains(iCallBack) && iCallBack != null) {
            mRealTimeStepCallBackList.remove(iCallBack);
        }
    }

    public List<RealTimeStepCallBack.ICallBack> getRealTimeStepCallBackList() {
        return mRealTimeStepCallBackList;
    }

    /**
     * Sport data, sport result and BLE sport listeners sit in three separate lists, each with its
     * own register method, so registering here adds to only one of them.
     */
    public void registerSportDataCallBack(SportDataCallBack.ICallBack iCallBack) {
        if (!mSportDataCallBackList.contains(iCallBack) && iCallBack != null) {
            mSportDataCallBackList.add(iCallBack);
        }
    }

    public void unregisterSportDataCallBack(SportDataCallBack.ICallBack iCallBack) {
        if (mSportDataCallBackList.contains(iCallBack) && iCallBack != null) {
            mSportDataCallBackList.remove(iCallBack);
        }
    }

    public List<SportDataCallBack.ICallBack> getSportDataCallBackList() {
        return mSportDataCallBackList;
    }

    /**
     * Same add-once, non-null rule as the rest; getDeviceInfoCallBackList returns the list itself.
     */
    public void registerDeviceInfoCallBack(DeviceInfoCallBack.ICallBack iCallBack) {
        if (!mDeviceInfoCallBackList.contains(iCallBack) && iCallBack != null) {
            mDeviceInfoCallBackList.add(iCallBack);
        }
    }

    public void unregisterDeviceInfoCallBack(DeviceInfoCallBack.ICallBack iCallBack) {
        if (mDeviceInfoCallBackList.contains(iCallBack) && iCallBack != null) {
            mDeviceInfoCallBackList.remove(iCallBack);
        }
    }

    public List<DeviceInfoCallBack.ICallBack> getDeviceInfoCallBackList() {
        return mDeviceInfoCallBackList;
    }

    /**
     * As with every list here, registering the same instance again neither reorders nor duplicates
     * it; it keeps its first position.
     */
    public void registerSyncDataCallBack(SyncDataCallBack.ICallBack iCallBack) {
        if (!mSyncDataCallBackList.contains(iCallBack) && iCallBack != null) {
            mSyncDataCallBackList.add(iCallBack);
        }
    }

    public void unregisterSyncDataCallBack(SyncDataCallBack.ICallBack iCallBack) {
        if (mSyncDataCallBackList.contains(iCallBack) && iCallBack != null) {
            mSyncDataCallBackList.remove(iCallBack);
        }
    }

    public List<SyncDataCallBack.ICallBack> getSyncDataCallBackList() {
        return mSyncDataCallBackList;
    }

    @Deprecated
    public void registerReConnectCallBack(ReConnectCallBack.ICallBack iCallBack) {
        if (!mReConnectCallBackList.contains(iCallBack) && iCallBack != null) {
            mReConnectCallBackList.add(iCallBack);
        }
    }

    @Deprecated
    public void unregisterReConnectCallBack(ReConnectCallBack.ICallBack iCallBack) {
        if (mReConnectCallBackList.contains(iCallBack) && iCallBack != null) {
            mReConnectCallBackList.remove(iCallBack);
        }
    }

    /**
     * Returns the live list, so code reading it sees exactly what the deprecated register and
     * unregister methods left there.
     */
    @Deprecated
    public List<ReConnectCallBack.ICallBack> getReConnectCallBackList() {
        return mReConnectCallBackList;
    }

    /**
     * Same add-once, non-null rule. The list keeps registration order for whoever iterates
     * getFindPhoneCallBackList.
     */
    public void registerFindPhoneCallBack(FindPhoneCallback.ICallBack iCallBack) {
        if (!mFindPhoneCallBackList.contains(iCallBack) && iCallBack != null) {
            mFindPhoneCallBackList.add(iCallBack);
        }
    }

    public void unregisterFindPhoneCallBack(FindPhoneCallback.ICallBack iCallBack) {
        if (mFindPhoneCallBackList.contains(iCallBack) && iCallBack != null) {
            mFindPhoneCallBackList.remove(iCallBack);
        }
    }

    public List<FindPhoneCallback.ICallBack> getFindPhoneCallBackList() {
        return mFindPhoneCallBackList;
    }

    /**
     * Each list holds strong references, so a take-photo listener registered here stays alive
     * until unregisterTakePhotoCallBack removes it.
     */
    public void registerTakePhotoCallBack(TakePhotoCallback.ICallBack iCallBack) {
        if (!mTakePhotoCallBackList.contains(iCallBack) && iCallBack != null) {
            mTakePhotoCallBackList.add(iCallBack);
        }
    }

    public void unregisterTakePhotoCallBack(TakePhotoCallback.ICallBack iCallBack) {
        if (mTakePhotoCallBackList.contains(iCallBack) && iCallBack != null) {
            mTakePhotoCallBackList.remove(iCallBack);
        }
    }

    public List<TakePhotoCallback.ICallBack> getTakePhotoCallBackList() {
        return mTakePhotoCallBackList;
    }

    /**
     * The field is mPhoneCallbackBackList, while the methods use PhoneCallBack; all three methods
     * work on that one field.
     */
    public void registerPhoneCallBack(PhoneCallback.ICallBack iCallBack) {
        if (!mPhoneCallbackBackList.contains(iCallBack) && iCallBack != null) {
            mPhoneCallbackBackList.add(iCallBack);
        }
    }

    public void unregisterPhoneCallBack(PhoneCallback.ICallBack iCallBack) {
        if (mPhoneCallbackBackList.contains(iCallBack) && iCallBack != null) {
            mPhoneCallbackBackList.remove(iCallBack);
        }
    }

    public List<PhoneCallback.ICallBack> getPhoneCallBackList() {
        return mPhoneCallbackBackList;
    }

    /**
     * Real-time ECG listeners only. History ECG data has its own list, filled by
     * registerHistoryECGCallBack.
     */
    public void registerRealTimeECGCallBack(RealTimeECGCallBack.ICallBack iCallBack) {
        if (!mRealTimeECGCallBackList.contains(iCallBack) && iCallBack != null) {
            mRealTimeECGCallBackList.add(iCallBack);
        }
    }

    public void unregisterRealTimeECGCallBack(RealTimeECGCallBack.ICallBack iCallBack) {
        if (mRealTimeECGCallBackList.contains(iCallBack) && iCallBack != null) {
            mRealTimeECGCallBackList.remove(iCallBack);
        }
    }

    public List<RealTimeECGCallBack.ICallBack> getRealTimeECGCallBackList() {
        return mRealTimeECGCallBackList;
    }

    /**
     * The backing field is final, so getMtuChangeCallBackList hands out the same list object for
     * the singleton's whole life.
     */
    public void registerMtuChangeCallBack(MtuChangeCallback.ICallBack iCallBack) {
        if (!mMtuCallBackList.contains(iCallBack) && iCallBack != null) {
            mMtuCallBackList.add(iCallBack);
        }
    }

    public void unregisterMtuChangeCallBack(MtuChangeCallback.ICallBack iCallBack) {
        if (mMtuCallBackList.contains(iCallBack) && iCallBack != null) {
            mMtuCallBackList.remove(iCallBack);
        }
    }

    public List<MtuChangeCallback.ICallBack> getMtuChangeCallBackList() {
        return mMtuCallBackList;
    }

    /**
     * Same add-once, non-null rule; the list is exposed as-is by getSendImageCallBackList.
     */
    public void registerSendImageCallBack(SendImageCallBack.ICallBack iCallBack) {
        if (!mSendImageCallBackList.contains(iCallBack) && iCallBack != null) {
            mSendImageCallBackList.add(iCallBack);
        }
    }

    public void unregisterSendImageCallBack(SendImageCallBack.ICallBack iCallBack) {
        if (mSendImageCallBackList.contains(iCallBack) && iCallBack != null) {
            mSendImageCallBackList.remove(iCallBack);
        }
    }

    public List<SendImageCallBack.ICallBack> getSendImageCallBackList() {
        return mSendImageCallBackList;
    }

    /**
     * Type and field names are ordered differently (CallBackDfu, mDfuCallBackList), but this
     * method and its pair below both work on that one list.
     */
    public void registerDfuCallBack(CallBackDfu.ICallBack iCallBack) {
        if (!mDfuCallBackList.contains(iCallBack) && iCallBack != null) {
            mDfuCallBackList.add(iCallBack);
        }
    }

    public void unregisterDfuCallBack(CallBackDfu.ICallBack iCallBack) {
        if (mDfuCallBackList.contains(iCallBack) && iCallBack != null) {
            mDfuCallBackList.remove(iCallBack);
        }
    }

    public List<CallBackDfu.ICallBack> getDfuCallBackList() {
        return mDfuCallBackList;
    }

    /**
     * Method names here end in Callback, not CallBack, and the getter is getAudioCallbackList; all
     * three use mAudioCallback.
     */
    public void registerAudioCallback(AudioCallback.ICallBack iCallBack) {
        if (!mAudioCallback.contains(iCallBack) && iCallBack != null) {
            mAudioCallback.add(iCallBack);
        }
    }

    public void unregisterAudioCallback(AudioCallback.ICallBack iCallBack) {
        if (mAudioCallback.contains(iCallBack) && iCallBack != null) {
            mAudioCallback.remove(iCallBack);
        }
    }

    public List<AudioCallback.ICallBack> getAudioCallbackList() {
        return mAudioCallback;
    }


    /**
     * Sport result listeners only; the sport data and BLE sport lists are not touched.
     */
    public void registerSportResCallBack(SportResCallBack.ICallBack iCallBack) {
        if (!mSportResCallBackList.contains(iCallBack) && iCallBack != null) {
            mSportResCallBackList.add(iCallBack);
        }
    }

    public void unregisterSportResCallBack(SportResCallBack.ICallBack iCallBack) {
        if (mSportResCallBackList.contains(iCallBack) && iCallBack != null) {
            mSportResCallBackList.remove(iCallBack);
        }
    }

    public List<SportResCallBack.ICallBack> getSportResCallBackList() {
        return mSportResCallBackList;
    }


    public void registerSomatosensoryGameCallback(SomatosensoryGameCallback.ICallBack iCallBack) {
        if (!mSomatosensoryGameCallbackList.contains(iCallBack) && iCallBack != null) {
            mSomatosensoryGameCallbackList.add(iCallBack);
        }
    }

    public void unregisterSomatosensoryGameCallback(SomatosensoryGameCallback.ICallBack iCallBack) {
        if (mSomatosensoryGameCallbackList.contains(iCallBack) && iCallBack != null) {
            mSomatosensoryGameCallbackList.remove(iCallBack);
        }
    }

    /**
     * Despite the name having no List suffix, this returns the whole listener list, live and
     * unsnapshotted.
     */
    public List<SomatosensoryGameCallback.ICallBack> getSomatosensoryGameCallback() {
        return mSomatosensoryGameCallbackList;
    }

    /**
     * Fills mQRCodeCallBackList, the list getQRCodeCallBackList returns.
     */
    public void registerQRCodeCallBack(PushQRCodeCallback.ICallBack iCallBack) {
        if (!mQRCodeCallBackList.contains(iCallBack) && iCallBack != null) {
            mQRCodeCallBackList.add(iCallBack);
        }
    }

    public void unregisterQRCodeCallBack(PushQRCodeCallback.ICallBack iCallBack) {
        if (mQRCodeCallBackList.contains(iCallBack) && iCallBack != null) {
            mQRCodeCallBackList.remove(iCallBack);
        }
    }

    public List<PushQRCodeCallback.ICallBack> getQRCodeCallBackList() {
        return mQRCodeCallBackList;
    }

    /**
     * Same add-once, non-null rule, applied to mMac3CallBackList.
     */
    public void registerMac3CallBack(Mac3CallBack.ICallBack iCallBack) {
        if (!mMac3CallBackList.contains(iCallBack) && iCallBack != null) {
            mMac3CallBackList.add(iCallBack);
        }
    }

    public void unregisterMac3CallBack(Mac3CallBack.ICallBack iCallBack) {
        if (mMac3CallBackList.contains(iCallBack) && iCallBack != null) {
            mMac3CallBackList.remove(iCallBack);
        }
    }

    public List<Mac3CallBack.ICallBack> getMac3CallBackList() {
        return mMac3CallBackList;
    }

    /**
     * The push-dial list is final, so the reference from getPushDialCallBackList never changes.
     */
    public void registerPushDialCallBack(PushDialCallback.ICallBack iCallBack) {
        if (!mPushDialCallBackList.contains(iCallBack) && iCallBack != null) {
            mPushDialCallBackList.add(iCallBack);
        }
    }

    public void unregisterPushDialCallBack(PushDialCallback.ICallBack iCallBack) {
        if (mPushDialCallBackList.contains(iCallBack) && iCallBack != null) {
            mPushDialCallBackList.remove(iCallBack);
        }
    }

    public List<PushDialCallback.ICallBack> getPushDialCallBackList() {
        return mPushDialCallBackList;
    }

    /**
     * The method name says ClockInfo, while the field is mClockCallBackList; the unregister method
     * and getter below use the same field.
     */
    public void registerClockInfoCallBack(ClockInfoCallback.ICallBack iCallBack) {
        if (!mClockCallBackList.contains(iCallBack) && iCallBack != null) {
            mClockCallBackList.add(iCallBack);
        }
    }

    public void unregisterClockInfoCallBack(ClockInfoCallback.ICallBack iCallBack) {
        if (mClockCallBackList.contains(iCallBack) && iCallBack != null) {
            mClockCallBackList.remove(iCallBack);
        }
    }

    public List<ClockInfoCallback.ICallBack> getClockInfoCallBackList() {
        return mClockCallBackList;
    }

    /**
     * Despite the name ending in BackList, this registers a single listener into
     * mDeviceFunctionCallBackList.
     */
    public void registerDeviceFunctionBackList(DeviceFunctionCallBack.ICallBack iCallBack) {
        if (!mDeviceFunctionCallBackList.contains(iCallBack) && iCallBack != null) {
            mDeviceFunctionCallBackList.add(iCallBack);
        }
    }


    public void unregisterDeviceFunctionBackList(DeviceFunctionCallBack.ICallBack iCallBack) {
        if (mDeviceFunctionCallBackList.contains(iCallBack) && iCallBack != null) {
            mDeviceFunctionCallBackList.remove(iCallBack);
        }
    }

    public List<DeviceFunctionCallBack.ICallBack> getDeviceFunctionBackList() {
        return mDeviceFunctionCallBackList;
    }

    /**
     * Fills the field mDeviceConfigCallBack, which getDeviceConfigCallBackList returns.
     */
    public void registerDeviceConfigCallBack(DeviceConfigCallBack.ICallBack iCallBack) {
        if (!mDeviceConfigCallBack.contains(iCallBack) && iCallBack != null) {
            mDeviceConfigCallBack.add(iCallBack);
        }
    }


    public void unregisterDeviceConfigCallBack(DeviceConfigCallBack.ICallBack iCallBack) {
        if (mDeviceConfigCallBack.contains(iCallBack) && iCallBack != null) {
            mDeviceConfigCallBack.remove(iCallBack);
        }
    }

    public List<DeviceConfigCallBack.ICallBack> getDeviceConfigCallBackList() {
        return mDeviceConfigCallBack;
    }

    /**
     * Register and unregister names differ here (registerGPSCallbackCallBack and
     * unregisterGPSCallback), but both act on mGPSCallback. That list is separate from the
     * GPSBleCallBack lists further down.
     */
    public void registerGPSCallbackCallBack(GPSCallback.ICallBack iCallBack) {
        if (!mGPSCallback.contains(iCallBack) && iCallBack != null) {
            mGPSCallback.add(iCallBack);
        }
    }


    public void unregisterGPSCallback(GPSCallback.ICallBack iCallBack) {
        if (mGPSCallback.contains(iCallBack) && iCallBack != null) {
            mGPSCallback.remove(iCallBack);
        }
    }

    public List<GPSCallback.ICallBack> getGPSCallback() {
        return mGPSCallback;
    }
    /**
     * As with GPS, the register name ends in CallbackCallBack, while unregisterBleSportCallback
     * and getBleSportCallback drop that suffix.
     */
    public void registerBleSportCallbackCallBack(BleSportCallback.ICallBack iCallBack) {
        if (!mBleSportCallback.contains(iCallBack) && iCallBack != null) {
            mBleSportCallback.add(iCallBack);
        }
    }


    public void unregisterBleSportCallback(BleSportCallback.ICallBack iCallBack) {
        if (mBleSportCallback.contains(iCallBack) && iCallBack != null) {
            mBleSportCallback.remove(iCallBack);
        }
    }

    public List<BleSportCallback.ICallBack> getBleSportCallback() {
        return mBleSportCallback;
    }

    /**
     * Register name and unregister name differ in their suffix, but both use mJieLiBlueCallBack.
     */
    public void registerJieLiBlueCallbackCallBack(JieLiBlueEventListener.ICallBack iCallBack) {
        if (!mJieLiBlueCallBack.contains(iCallBack) && iCallBack != null) {
            mJieLiBlueCallBack.add(iCallBack);
        }
    }

    public void unregisterJieLiBlueCallback(JieLiBlueEventListener.ICallBack iCallBack) {
        if (mJieLiBlueCallBack.contains(iCallBack) && iCallBack != null) {
            mJieLiBlueCallBack.remove(iCallBack);
        }
    }

    public List<JieLiBlueEventListener.ICallBack> getJieLiBlueCallback() {
        return mJieLiBlueCallBack;
    }

    /**
     * This register method is named registerJieLiForceBackCallbackCallBack, while its pair is
     * unregisterJieLiForceCallback; both use mJieLiForceCallbackBack.
     */
    public void registerJieLiForceBackCallbackCallBack(JieLiForceCallback.ICallBack iCallBack) {
        if (!mJieLiForceCallbackBack.contains(iCallBack) && iCallBack != null) {
            mJieLiForceCallbackBack.add(iCallBack);
        }
    }

    public void unregisterJieLiForceCallback(JieLiForceCallback.ICallBack iCallBack) {
        if (mJieLiForceCallbackBack.contains(iCallBack) && iCallBack != null) {
            mJieLiForceCallbackBack.remove(iCallBack);
        }
    }

    public List<JieLiForceCallback.ICallBack> getJieLiForceCallback() {
        return mJieLiForceCallbackBack;
    }

    /**
     * Same add-once, non-null rule; getMusicAndBookCallback returns the list itself.
     */
    public void registerMusicAndBookCallback(MusicAndBookCallback.ICallBack iCallBack) {
        if (!mMusicAndBookCallback.contains(iCallBack) && iCallBack != null) {
            mMusicAndBookCallback.add(iCallBack);
        }
    }

    public void unregisterMusicAndBookCallback(MusicAndBookCallback.ICallBack iCallBack) {
        if (mMusicAndBookCallback.contains(iCallBack) && iCallBack != null) {
            mMusicAndBookCallback.remove(iCallBack);
        }
    }

    public List<MusicAndBookCallback.ICallBack> getMusicAndBookCallback() {
        return mMusicAndBookCallback;
    }

    /**
     * Sound-record and recording-data listeners are kept in two separate lists, each with its own
     * register method.
     */
    public void registerSoundRecordCallback(SoundRecordCallback.ICallBack iCallBack) {
        if (!mSoundRecordCallback.contains(iCallBack) && iCallBack != null) {
            mSoundRecordCallback.add(iCallBack);
        }
    }

    public void unregisterSoundRecordCallback(SoundRecordCallback.ICallBack iCallBack) {
        if (mSoundRecordCallback.contains(iCallBack) && iCallBack != null) {
            mSoundRecordCallback.remove(iCallBack);
        }
    }

    public List<SoundRecordCallback.ICallBack> getSoundRecordCallback() {
        return mSoundRecordCallback;
    }

    /**
     * Fills mRecordingDataCallback only. Registering here does not subscribe to the sound-record
     * list above.
     */
    public void registerRecordingDataCallback(RecordingDataCallback.ICallBack iCallBack) {
        if (!mRecordingDataCallback.contains(iCallBack) && iCallBack != null) {
            mRecordingDataCallback.add(iCallBack);
        }
    }

    public void unregisterRecordingDataCallback(RecordingDataCallback.ICallBack iCallBack) {
        if (mRecordingDataCallback.contains(iCallBack) && iCallBack != null) {
            mRecordingDataCallback.remove(iCallBack);
        }
    }

    public List<RecordingDataCallback.ICallBack> getRecordingDataCallback() {
        return mRecordingDataCallback;
    }

    /**
     * Same add-once, non-null rule, applied to mMapReceivedCallback.
     */
    public void registerMapReceivedCallback(MapReceivedCallback.ICallBack iCallBack) {
        if (!mMapReceivedCallback.contains(iCallBack) && iCallBack != null) {
            mMapReceivedCallback.add(iCallBack);
        }
    }

    public void unregisterMapReceivedCallback(MapReceivedCallback.ICallBack iCallBack) {
        if (mMapReceivedCallback.contains(iCallBack) && iCallBack != null) {
            mMapReceivedCallback.remove(iCallBack);
        }
    }

    public List<MapReceivedCallback.ICallBack> getMapReceivedCallback() {
        return mMapReceivedCallback;
    }

    /**
     * The mood-recording list is final, so the reference from getMoodRecordingCallBack stays
     * fixed.
     */
    public void registerMoodRecordingCallBack(MoodRecordingCallBack.ICallBack iCallBack) {
        if (!mMoodRecordingCallBack.contains(iCallBack) && iCallBack != null) {
            mMoodRecordingCallBack.add(iCallBack);
        }
    }

    public void unregisterMoodRecordingCallBack(MoodRecordingCallBack.ICallBack iCallBack) {
        if (mMoodRecordingCallBack.contains(iCallBack) && iCallBack != null) {
            mMoodRecordingCallBack.remove(iCallBack);
        }
    }

    public List<MoodRecordingCallBack.ICallBack> getMoodRecordingCallBack() {
        return mMoodRecordingCallBack;
    }

    /**
     * Fills mKeyLogCallback. Its unregister method and getter come after the Worship and Stock
     * methods.
     */
    public void registerKeyLogCallback(KeyLogCallback.ICallBack iCallBack) {
        if (!mKeyLogCallback.contains(iCallBack) && iCallBack != null) {
            mKeyLogCallback.add(iCallBack);
        }
    }

    /**
     * Same add-once, non-null rule. The list it fills is read through getWorshipCallback further
     * down.
     */
    public void registerWorshipCallback(WorshipCallback.ICallBack iCallBack) {
        if (!mWorshipCallback.contains(iCallBack) && iCallBack != null) {
            mWorshipCallback.add(iCallBack);
        }
    }

    public void registerStockCallback(StockCallback.ICallBack iCallBack) {
        if (!mStockCallback.contains(iCallBack) && iCallBack != null) {
            mStockCallback.add(iCallBack);
        }
    }

    /**
     * Calls remove directly, with the same result as the guarded form elsewhere. remove returns
     * false and changes nothing when the listener is absent, and since register never stores null,
     * remove(null) finds nothing.
     */
    public void unregisterStockCallback(StockCallback.ICallBack iCallBack) {
        mStockCallback.remove(iCallBack);
    }

    /**
     * Guarded form of the unregister method, for the KeyLog list filled by registerKeyLogCallback
     * above.
     */
    public void unregisterKeyLogCallback(KeyLogCallback.ICallBack iCallBack) {
        if (mKeyLogCallback.contains(iCallBack) && iCallBack != null) {
            mKeyLogCallback.remove(iCallBack);
        }
    }

    public List<KeyLogCallback.ICallBack> getKeyLogCallback() {
        return mKeyLogCallback;
    }

    /**
     * Same add-once, non-null rule for location-request listeners.
     */
    public void registerRequestLocationCallback(RequestLocationCallback.ICallBack iCallBack) {
        if (!mRequestLocationCallback.contains(iCallBack) && iCallBack != null) {
            mRequestLocationCallback.add(iCallBack);
        }
    }

    public void unregisterRequestLocationCallback(RequestLocationCallback.ICallBack iCallBack) {
        if (mRequestLocationCallback.contains(iCallBack) && iCallBack != null) {
            mRequestLocationCallback.remove(iCallBack);
        }
    }

    public List<RequestLocationCallback.ICallBack> getRequestLocationCallback() {
        return mRequestLocationCallback;
    }
    /**
     * Live list for the Worship listeners. Callers iterating it must not change it in the same
     * loop, or the ArrayList iterator can throw.
     */
    public List<WorshipCallback.ICallBack> getWorshipCallback() {
        return mWorshipCallback;
    }
    /**
     * Returns the list that registerStockCallback and unregisterStockCallback maintain.
     */
    public List<StockCallback.ICallBack> getStockCallback() {
        return mStockCallback;
    }

    /**
     * Adds to the list initialised at its declaration. That list is already built when the
     * constructor body runs, so it is never null here.
     */
    public void registerSDCardCallbackCallback(SDCardCallback.ICallBack iCallBack) {
        if (!mSDCardCallbackCallback.contains(iCallBack) && iCallBack != null) {
            mSDCardCallbackCallback.add(iCallBack);
        }
    }

    public void unregisterSDCardCallbackCallback(SDCardCallback.ICallBack iCallBack) {
        if (mSDCardCallbackCallback.contains(iCallBack) && iCallBack != null) {
            mSDCardCallbackCallback.remove(iCallBack);
        }
    }

    public List<SDCardCallback.ICallBack> getSDCardCallbackCallback() {
        return mSDCardCallbackCallback;
    }
    /**
     * These four lists are also initialised at declaration. Java runs field initialisers before
     * the constructor body, so they exist as soon as getInstance's object is built.
     */
    private final List<BleNameCallback.ICallBack> mBleNameCallback = new ArrayList<>();
    private final List<GPSBleCallBack.ICallBack> mGPSBleCallBack = new ArrayList<>();
    /**
     * Kept apart from mGPSBleCallBack: the two GPSBleCallBack interfaces are stored in two lists,
     * and each list is filled only by the overload taking its type.
     */
    private final List<GPSBleCallBack.IReceiveCallBack> mGPSBleIReceiveCallBack = new ArrayList<>();
    private final List<InformationCallback.ICallBack> mInformationCallback = new ArrayList<>();

    public void registerBleNameCallback(BleNameCallback.ICallBack iCallBack) {
        if (!mBleNameCallback.contains(iCallBack) && iCallBack != null) {
            mBleNameCallback.add(iCallBack);
        }
    }

    /**
     * Direct remove, with the same effect as the guarded form: removing an absent listener or null
     * changes nothing.
     */
    public void unregisterBleNameCallback(BleNameCallback.ICallBack iCallBack) {
        mBleNameCallback.remove(iCallBack);
    }

    public List<BleNameCallback.ICallBack> getBleNameCallback() {
        return mBleNameCallback;
    }

    /** The GPS file transfer's listeners: the sender's (offsets, completion) and the watch's requests. */
    public void registerGPSBleCallBack(GPSBleCallBack.ICallBack iCallBack) {
        if (!mGPSBleCallBack.contains(iCallBack) && iCallBack != null) {
            mGPSBleCallBack.add(iCallBack);
        }
    }

    /**
     * Removes only from the ICallBack list; a listener also registered as an IReceiveCallBack
     * stays in that other list.
     */
    public void unregisterGPSBleCallBack(GPSBleCallBack.ICallBack iCallBack) {
        mGPSBleCallBack.remove(iCallBack);
    }

    public List<GPSBleCallBack.ICallBack> getGPSBleCallBack() {
        return mGPSBleCallBack;
    }

    /**
     * Overload of the method above, picked at compile time from the argument's declared type. It
     * fills the separate mGPSBleIReceiveCallBack list.
     */
    public void registerGPSBleCallBack(GPSBleCallBack.IReceiveCallBack iCallBack) {
        if (!mGPSBleIReceiveCallBack.contains(iCallBack) && iCallBack != null) {
            mGPSBleIReceiveCallBack.add(iCallBack);
        }
    }

    /**
     * Overload chosen by the argument's declared type. It removes from the IReceiveCallBack list
     * only, with no effect when the listener is absent.
     */
    public void unregisterGPSBleCallBack(GPSBleCallBack.IReceiveCallBack iCallBack) {
        mGPSBleIReceiveCallBack.remove(iCallBack);
    }

    /**
     * The getter name differs from the overloaded register and unregister names, but it returns
     * the list those IReceiveCallBack overloads maintain.
     */
    public List<GPSBleCallBack.IReceiveCallBack> getGPSBleIReceiveCallBack() {
        return mGPSBleIReceiveCallBack;
    }

    /**
     * Same add-once, non-null rule for information listeners.
     */
    public void registerInformationCallback(InformationCallback.ICallBack iCallBack) {
        if (!mInformationCallback.contains(iCallBack) && iCallBack != null) {
            mInformationCallback.add(iCallBack);
        }
    }

    /**
     * Direct remove, with the same effect as the guarded form: nothing changes when the listener
     * is absent.
     */
    public void unregisterInformationCallback(InformationCallback.ICallBack iCallBack) {
        mInformationCallback.remove(iCallBack);
    }

    /**
     * Returns the live information-listener list, so changes made through it are changes to the
     * registrations.
     */
    public List<InformationCallback.ICallBack> getInformationCallback() {
        return mInformationCallback;
    }
}
