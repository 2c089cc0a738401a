/*
 * Notifies every map-received listener, with no data, through a task handed to CallBackManager's
 * runOnUIThread.
 */
package com.syrenor.mactivepro.libble.callback;

public class MapReceivedCallback {

    public interface ICallBack {
        void onReceiveData();
    }

    public static void onReceiveData() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getMapReceivedCallback()) {
                callBack.onReceiveData();
            }
        });
    }
}
