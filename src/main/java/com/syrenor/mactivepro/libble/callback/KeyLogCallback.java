/*
 * Passes a key value from the watch to every key-log listener, through a task handed to
 * CallBackManager's runOnUIThread.
 */
package com.syrenor.mactivepro.libble.callback;

public class KeyLogCallback {

    public interface ICallBack {
        void onReceiveData(int keyValue);
    }

    public static void onReceiveData(final int keyValue) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getKeyLogCallback()) {
                callBack.onReceiveData(keyValue);
            }
        });
    }
}
