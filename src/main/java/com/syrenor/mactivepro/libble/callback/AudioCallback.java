/*
 * Sends a key code from the watch to every audio listener. It runs as a task through
 * CallBackManager's runOnUIThread, and the list is read when that task runs.
 */
package com.syrenor.mactivepro.libble.callback;

public class AudioCallback {

    public interface ICallBack {
        void onReceiveData(int keyCode);
    }

    public static void onReceiveData(final int keyCode) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getAudioCallbackList()) {
                callBack.onReceiveData(keyCode);
            }
        });
    }
}
