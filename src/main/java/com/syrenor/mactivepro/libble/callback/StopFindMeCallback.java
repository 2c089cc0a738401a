/*
 * Reports whether the stop-find command was sent by telling every listener in the stop-find-me
 * list through runOnUIThread.
 */
package com.syrenor.mactivepro.libble.callback;

public class StopFindMeCallback {

    public interface ICallBack{
        void onStopFindCmdSendSuccess();
        void onStopFindCmdSendFail();

    }

    public static void onStopFindCmdSendSuccess() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getStopFindMeCallBackList()) {
                callBack.onStopFindCmdSendSuccess();
            }
        });
    }

    /**
     * The method is spelled onSopFindCmdSendSFail but forwards to the interface method
     * onStopFindCmdSendFail, so callers and listeners use different names.
     */
    public static void onSopFindCmdSendSFail() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getStopFindMeCallBackList()) {
                callBack.onStopFindCmdSendFail();
            }
        });
    }

}
