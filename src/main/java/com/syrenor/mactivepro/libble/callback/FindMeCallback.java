/*
 * Fans the result of a find-me command out to every find-me listener on the main thread, in
 * registration order.
 */
package com.syrenor.mactivepro.libble.callback;

public class FindMeCallback {

    public interface ICallBack {
        void onFindCmdSendSuccess();

        void onFindCmdSendFail();
    }


    public static void onFindCmdSendSuccess() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getFindMeCallBackList()) {
                callBack.onFindCmdSendSuccess();
            }
        });
    }

    /**
     * The static method is named onFindCmdSendSFail, but it calls the interface method
     * onFindCmdSendFail on each listener.
     */
    public static void onFindCmdSendSFail() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getFindMeCallBackList()) {
                callBack.onFindCmdSendFail();
            }
        });
    }


}
