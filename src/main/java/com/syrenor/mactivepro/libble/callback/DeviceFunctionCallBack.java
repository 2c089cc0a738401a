/*
 * Reports how reading the watch's function report ended. onSuccess hands the parsed BleDeviceFun
 * to each listener, and onFail notifies them with no data. Both go through CallBackManager's
 * runOnUIThread, with the list read as the task runs.
 */
package com.syrenor.mactivepro.libble.callback;

import com.syrenor.mactivepro.libble.entity.BleDeviceFun;

public class DeviceFunctionCallBack {

    public interface ICallBack {
        void onSuccess(BleDeviceFun bleDeviceFun);
        void onFail();
    }

    public static void onSuccess(final BleDeviceFun bleDeviceFun) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getDeviceFunctionBackList()) {
                callBack.onSuccess(bleDeviceFun);
            }
        });
    }

    public static void onFail() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getDeviceFunctionBackList()) {
                callBack.onFail();
            }
        });
    }
}
