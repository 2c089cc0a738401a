/*
 * Relays QR-code push progress, success and failure to every ICallBack in CallBackManager's
 * QR-code list, with each call wrapped in a Runnable handed to runOnUIThread.
 */
package com.syrenor.mactivepro.libble.callback;

public class PushQRCodeCallback {
    public interface ICallBack {
        void onProgress(float progress);
        void onSuccess();
        void onFailure();
    }

    /**
     * progress is a float passed on as given; nothing here checks or clamps its range.
     */
    public static void onProgress(float progress) {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getQRCodeCallBackList()) {
                callBack.onProgress(progress);
            }
        });
    }

    public static void onSuccess() {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getQRCodeCallBackList()) {
                callBack.onSuccess();
            }
        });
    }

    public static void onFailure() {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getQRCodeCallBackList()) {
                callBack.onFailure();
            }
        });
    }
}
