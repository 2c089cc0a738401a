/*
 * Broadcasts a received name string to every listener that CallBackManager returns from
 * getBleNameCallback, looping inside its runOnUIThread task.
 */
package com.syrenor.mactivepro.libble.callback;

public class BleNameCallback {
    public interface ICallBack {
        void onReceiveData(String name);
    }

    public static void onReceiveData(final String name) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (BleNameCallback.ICallBack callBack : CallBackManager.getInstance().getBleNameCallback()) {
                callBack.onReceiveData(name);
            }
        });
    }
}
