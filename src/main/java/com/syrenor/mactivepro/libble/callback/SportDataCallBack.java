/*
 * Relays sport-data results to every listener in CallBackManager's sport-data list: data text for
 * a type, a no-valid-data notice for a type, a general failure, and a command-write failure. Each
 * is posted through runOnUIThread.
 */
package com.syrenor.mactivepro.libble.callback;

public class SportDataCallBack {
    public interface ICallBack{
        void onSportData(int type, String data);
        void onNoValideData(int type);
        void onSportFail();
        void cmdWriteFail(int type);
    }

    /**
     * data is a String passed on as given; parsing it by type is left to listeners.
     */
    public static void onSportData(int type, String data) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getSportDataCallBackList()) {
                callBack.onSportData(type, data);
            }
        });
    }

    public static void onNoValideData(int type) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getSportDataCallBackList()) {
                callBack.onNoValideData(type);
            }
        });
    }
    
    public static void onSportFail() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getSportDataCallBackList()) {
                callBack.onSportFail();
            }
        });
    }

    /**
     * The method is named onCmdWriteFail but forwards to the interface method cmdWriteFail.
     */
    public static void onCmdWriteFail(int type) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getSportDataCallBackList()) {
                callBack.cmdWriteFail(type);
            }
        });
    }
}
