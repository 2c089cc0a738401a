/*
 * Tells listeners in CallBackManager's set-device-time list whether setting the watch's time
 * succeeded or failed, posting each notification through runOnUIThread; neither outcome carries
 * any detail.
 */
package com.example.blesdk.callback;

/**
 * desc: 设置时间的回调
 */
public class SetDeviceTimeCallBack {
    public static void onSuccess() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getSetDeviceTimeCallBackList()) {
                iCallBack.onSuccess();
            }
        });
    }

    public static void onFail() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getSetDeviceTimeCallBackList()) {
                iCallBack.onFail();
            }
        });
    }

    /**
     * Both methods take no arguments, so an outcome does not identify which request it belongs to.
     */
    public interface ICallBack {
        void onSuccess();
        void onFail();
    }
}
