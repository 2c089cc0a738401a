/*
 * Sends each real-time oxygen value to every listener in the oxygen list, inside a Runnable handed
 * to CallBackManager.runOnUIThread.
 */
package com.syrenor.mactivepro.libble.callback;

public class RealTimeOxyDataCallBack {

    public interface ICallBack {
        void onOxyData(int value);
    }

    public static void onOxyData(int value) {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getRealTimeOxyCallBackList()) {
                callBack.onOxyData(value);
            }
        });
    }
}
