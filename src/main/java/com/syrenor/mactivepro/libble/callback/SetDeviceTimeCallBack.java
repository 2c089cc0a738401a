/*
 * Tells every listener in the set-device-time list whether setting the device time succeeded or
 * failed, with each notification posted through runOnUIThread.
 */
package com.syrenor.mactivepro.libble.callback;

public class SetDeviceTimeCallBack {
    public interface ICallBack {
        void onSuccess();
        void onFail();
    }

    public static void onSuccess() {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getSetDeviceTimeCallBackList()) {
                callBack.onSuccess();
            }
        });
    }

    /**
     * Failure carries no code, so listeners cannot tell one cause of failure from another.
     */
    public static void onFail() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getSetDeviceTimeCallBackList()) {
                callBack.onFail();
            }
        });
    }
}
