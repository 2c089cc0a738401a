/*
 * Sends each real-time sleep value to every listener in the sleep list, inside a Runnable handed
 * to CallBackManager.runOnUIThread.
 */
package com.syrenor.mactivepro.libble.callback;

public class RealTimeSleepDataCallBack {

    public interface ICallBack {
        void onSleepData(int value);
    }

    public static void onSleepData(int value) {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getRealTimeSleepCallBackList()) {
                callBack.onSleepData(value);
            }
        });
    }
}
