/*
 * Passes each SoundRecordEntity to every listener returned by getSoundRecordCallback, inside a
 * Runnable handed to runOnUIThread. All listeners share the same object reference.
 */
package com.syrenor.mactivepro.libble.callback;

import com.syrenor.mactivepro.libble.entity.SoundRecordEntity;

public class SoundRecordCallback {
    public interface ICallBack {
        void onReceiveData(SoundRecordEntity soundRecordEntity);
    }

    public static void onReceiveData(SoundRecordEntity soundRecordEntity) {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getSoundRecordCallback()) {
                callBack.onReceiveData(soundRecordEntity);
            }
        });
    }
}
