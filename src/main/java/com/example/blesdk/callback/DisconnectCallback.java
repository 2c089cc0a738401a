/*
 * Declares the listener interface for disconnect-command results, together with static methods
 * that fan each result out. Each static method moves onto the main thread through
 * CallBackManager.runOnUIThread. There it calls the matching method on every listener in the
 * disconnect list, in registration order.
 */
package com.example.blesdk.callback;

public class DisconnectCallback {

    public interface ICallBack {

        void onDisconnectCmdSendSuccess();

        void onDisconnectCmdSendFail();
    }


    public static void onDisconnectCmdSendSuccess() {
        // The list is read when the runnable runs. When the call is posted from another thread, a
        // listener registered in between still receives the result.
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getDisconnectCallBackList()) {
                callBack.onDisconnectCmdSendSuccess();
            }
        });
    }

    public static void onDisconnectCmdSendFail() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getDisconnectCallBackList()) {
                callBack.onDisconnectCmdSendFail();
            }
        });
    }


}
