/*
 * Passes each live heart-rate value to every listener in CallBackManager's real-time heart-rate
 * list through a Runnable posted with runOnUIThread.
 */
package com.example.blesdk.callback;

public class RealTimeHeartRateCallBack {

    public static void onHeartRateData(int value) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getRealTimeHeartRateCallBackList()) {
                iCallBack.onHeartRateData(value);
            }
        });
    }

    public interface ICallBack {
        void onHeartRateData(int value);
    }
}
