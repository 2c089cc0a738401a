/*
 * Delivers a device-info result or a failure to every registered device-info listener on the main
 * thread.
 */
package com.syrenor.mactivepro.libble.callback;

import com.syrenor.mactivepro.libble.protocol.entity.DeviceInfo;

public class DeviceInfoCallBack {

    public interface ICallBack {
        void onSuccess(DeviceInfo deviceInfo);

        void onFail();
    }

    /**
     * Every listener receives the same DeviceInfo reference. A change one listener makes to that
     * object is therefore seen by the listeners called after it.
     */
    public static void onSuccess(final DeviceInfo deviceInfo) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getDeviceInfoCallBackList()) {
                callBack.onSuccess(deviceInfo);
            }
        });
    }

    public static void onFail() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getDeviceInfoCallBackList()) {
                callBack.onFail();
            }
        });
    }


}
