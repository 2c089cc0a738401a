/*
 * Signals every Jieli force listener that a forced OTA is needed, through CallBackManager's
 * runOnUIThread; no data is passed.
 */
package com.syrenor.mactivepro.libble.callback;

public class JieLiForceCallback {

    public interface ICallBack {
        void onForceOTA();
    }

    public static void onForceOTA() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getJieLiForceCallback()) {
                callBack.onForceOTA();
            }
        });
    }
}
