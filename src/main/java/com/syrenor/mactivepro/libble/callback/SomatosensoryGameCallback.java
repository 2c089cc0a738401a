/*
 * Relays somatosensory-game data objects and integer status values to every listener returned by
 * getSomatosensoryGameCallback, with each notification posted through runOnUIThread.
 */
package com.syrenor.mactivepro.libble.callback;

import com.syrenor.mactivepro.libble.protocol.entity.SomatosensoryGame;

public class SomatosensoryGameCallback {
    public interface ICallBack {
        void onReceiveData(SomatosensoryGame somatosensoryGame);
        void onReceiveStatus(int status);
    }

    /**
     * All listeners get the same SomatosensoryGame reference.
     */
    public static void onReceiveData(SomatosensoryGame somatosensoryGame) {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getSomatosensoryGameCallback()) {
                callBack.onReceiveData(somatosensoryGame);
            }
        });
    }

    /**
     * status is passed through unchanged; nothing here checks its values.
     */
    public static void onReceiveStatus(int status) {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getSomatosensoryGameCallback()) {
                callBack.onReceiveStatus(status);
            }
        });
    }
}
