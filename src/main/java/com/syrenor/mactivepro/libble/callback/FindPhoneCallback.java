/*
 * Notifies every listener in CallBackManager's find-phone list that a find-phone signal arrived,
 * through a Runnable posted with runOnUIThread; no data is passed along.
 */
package com.syrenor.mactivepro.libble.callback;

public class FindPhoneCallback {
    public static void onReceiveData() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getFindPhoneCallBackList()) {
                iCallBack.onReceiveData();
            }
        });
    }

    public interface ICallBack {
        void onReceiveData();
    }
}
