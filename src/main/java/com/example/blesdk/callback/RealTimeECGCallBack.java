/*
 * Delivers live ECG session events to listeners in CallBackManager's real-time ECG list: ECG
 * samples, PPG samples, wrist state, end of collection and an error signal. Each static method
 * posts a loop over that one list through runOnUIThread, so ECG data, PPG data and the status
 * events all reach a single listener set.
 */
package com.example.blesdk.callback;

/**
 * desc: 实时心电的回调
 */
public class RealTimeECGCallBack {

    /**
     * 接收到ecg数据
     */
    public static void onReceiveECGData(int value) {
        // value is captured by the lambda, so each posted Runnable delivers the sample it was
        // created with even if more samples follow quickly.
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getRealTimeECGCallBackList()) {
                iCallBack.onReceiveECGData(value);
            }
        });
    }

    /**
     * 接收到PPG数据
     * @param value 值
     */
    public static void onReceivePPGData(int value) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getRealTimeECGCallBackList()) {
                iCallBack.onReceivePPGData(value);
            }
        });
    }


    /**
     * 设备佩戴状态
     * @param isOn true表示在手，false表示不在手
     */
    public static void onDeviceWrist(boolean isOn) {
        // isOn is passed through unchanged as onWrist; true means the device is worn.
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getRealTimeECGCallBackList()) {
                iCallBack.onDeviceWrist(isOn);
            }
        });
    }

    /**
     * 通知结束采集ECG
     */
    public static void onECGReceiveEnd() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getRealTimeECGCallBackList()) {
                iCallBack.onECGReceiveEnd();
            }
        });
    }

    /**
     * Carries no error detail, so listeners only learn that an error occurred.
     */
    public static void sendRealTimeECGError() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getRealTimeECGCallBackList()) {
                iCallBack.sendRealTimeECGError();
            }
        });
    }

    /**
     * Implementers receive all five events, including PPG and wrist state, because all of them
     * share the ECG listener list.
     */
    public interface ICallBack {
        void onReceiveECGData(int value);
        void onReceivePPGData(int value);

        void onDeviceWrist(boolean onWrist);
        void onECGReceiveEnd();
        void sendRealTimeECGError();
    }
}
