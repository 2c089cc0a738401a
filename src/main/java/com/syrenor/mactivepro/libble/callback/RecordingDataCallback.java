/*
 * Passes each RecordingDataEntity to every listener returned by getRecordingDataCallback, inside a
 * Runnable handed to runOnUIThread. Every listener gets the same object reference.
 */
package com.syrenor.mactivepro.libble.callback;

import com.syrenor.mactivepro.libble.entity.RecordingDataEntity;

public class RecordingDataCallback {
    public interface ICallBack {
        void onReceiveData(RecordingDataEntity recordingDataEntity);
    }

    public static void onReceiveData(RecordingDataEntity recordingDataEntity) {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getRecordingDataCallback()) {
                callBack.onReceiveData(recordingDataEntity);
            }
        });
    }
}
