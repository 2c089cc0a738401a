/*
 * Passes each real-time blood-pressure reading, a sequence number and a value, to every listener
 * in the blood-pressure list via runOnUIThread.
 */
package com.syrenor.mactivepro.libble.callback;

public class RealTimeBloodPressureCallBack {

    public interface ICallBack {
        void onBloodPressureData(int seq, int value);
    }

    /**
     * seq and value go out untouched; nothing here enforces their order or range.
     */
    public static void onBloodPressureData(int seq, int value) {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getRealTimeBloodPressureCallBackList()) {
                callBack.onBloodPressureData(seq, value);
            }
        });
    }
}
