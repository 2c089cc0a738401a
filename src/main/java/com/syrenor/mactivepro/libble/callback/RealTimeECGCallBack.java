/*
 * Delivers real-time ECG and PPG samples, wrist-state changes, the end of reception and an error
 * signal to every listener in CallBackManager's ECG list. Each static method posts one loop
 * through runOnUIThread, so each sample value is sent in its own Runnable.
 */
package com.syrenor.mactivepro.libble.callback;

public class RealTimeECGCallBack {
    public interface ICallBack {
        void onReceiveECGData(int value);
        void onReceivePPGData(int value);
        void sendRealTimeECGError();
        void onDeviceWrist(boolean flag);
        void onECGReceiveEnd();
    }

    /**
     * The sample value is captured when this is called, so later samples cannot change one that is
     * already posted.
     */
    public static void onReceiveECGData(int value) {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getRealTimeECGCallBackList()) {
                callBack.onReceiveECGData(value);
            }
        });
    }

    public static void onReceivePPGData(int value) {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getRealTimeECGCallBackList()) {
                callBack.onReceivePPGData(value);
            }
        });
    }

    /**
     * flag is passed through unchanged; nothing here interprets it.
     */
    public static void onDeviceWrist(boolean flag) {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getRealTimeECGCallBackList()) {
                callBack.onDeviceWrist(flag);
            }
        });
    }

    /**
     * This carries no data; listeners learn only that reception has finished.
     */
    public static void onECGReceiveEnd() {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getRealTimeECGCallBackList()) {
                callBack.onECGReceiveEnd();
            }
        });
    }

    public static void sendRealTimeECGError() {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getRealTimeECGCallBackList()) {
                callBack.sendRealTimeECGError();
            }
        });
    }
}
