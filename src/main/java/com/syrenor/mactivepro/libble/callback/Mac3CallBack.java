/*
 * Passes a MAC address string to every Mac3 listener through CallBackManager's runOnUIThread,
 * unchanged and unchecked.
 */
package com.syrenor.mactivepro.libble.callback;

public class Mac3CallBack {

    public interface ICallBack {
        void onSuccess(String mac);
    }

    public static void onSuccess(final String mac) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getMac3CallBackList()) {
                callBack.onSuccess(mac);
            }
        });
    }
}
