/*
 * onEndCall notifies every phone listener through its onReceiveData method, which carries no data,
 * via CallBackManager's runOnUIThread.
 */
package com.syrenor.mactivepro.libble.callback;

public class PhoneCallback {

    public interface ICallBack {
        void onReceiveData();
    }

    public static void onEndCall() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getPhoneCallBackList()) {
                callBack.onReceiveData();
            }
        });
    }
}
