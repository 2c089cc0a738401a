/*
 * Declares the battery-result listener interface and static methods that deliver a reading or a
 * failure on the main thread. Each delivery goes to every battery listener registered in
 * CallBackManager.
 */
package com.syrenor.mactivepro.libble.callback;

public class BatteryCallBack {

    public interface ICallBack {
        void onSuccess(int battery);

        void onFail();
    }

    /**
     * The value is passed to each listener unchanged; it is final so the lambda can capture it.
     */
    public static void onSuccess(final int battery) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getBatteryCallBackList()) {
                callBack.onSuccess(battery);
            }
        });
    }

    public static void onFail() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getBatteryCallBackList()) {
                callBack.onFail();
            }
        });
    }
}
