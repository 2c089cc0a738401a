/*
 * Sends each real-time heart-rate value to every listener in the heart-rate list, inside a
 * Runnable handed to CallBackManager.runOnUIThread.
 */
package com.syrenor.mactivepro.libble.callback;

public class RealTimeHeartRateCallBack {

    public interface ICallBack {
        void onHeartRateData(int value);
    }

    public static void onHeartRateData(int value) {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getRealTimeHeartRateCallBackList()) {
                callBack.onHeartRateData(value);
            }
        });
    }
}
