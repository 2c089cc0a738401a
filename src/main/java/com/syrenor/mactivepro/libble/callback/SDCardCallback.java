/*
 * Relays one int value to every listener returned by getSDCardCallbackCallback, inside a Runnable
 * handed to runOnUIThread.
 */
package com.syrenor.mactivepro.libble.callback;

public class SDCardCallback {
    public interface ICallBack {
        void onReceiveData(int value);
    }

    public static void onReceiveData(int value) {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getSDCardCallbackCallback()) {
                callBack.onReceiveData(value);
            }
        });
    }
}
