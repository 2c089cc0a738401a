/*
 * Relays one sport type value to every listener in the sport-result list, inside a Runnable handed
 * to runOnUIThread.
 */
package com.syrenor.mactivepro.libble.callback;

public class SportResCallBack {
    public interface ICallBack{
        void onSportData(int type);
    }

    public static void onSportData(int type) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getSportResCallBackList()) {
                callBack.onSportData(type);
            }
        });
    }
}
