/*
 * Passes a type and a music, e-book or recording file entry to every listener through
 * CallBackManager's runOnUIThread. All listeners share one entity object.
 */
package com.syrenor.mactivepro.libble.callback;

import com.syrenor.mactivepro.libble.entity.BleBigFileEntity;

public class MusicAndBookCallback {

    public interface ICallBack {
        void onReceivedData(int type, BleBigFileEntity entity);
    }

    public static void onReceivedData(final int type, final BleBigFileEntity entity) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getMusicAndBookCallback()) {
                callBack.onReceivedData(type, entity);
            }
        });
    }
}
