/*
 * Broadcasts firmware-update events to the DFU listener list in CallBackManager: plain and
 * resource-labelled progress, state changes, errors and success. Each static method captures its
 * arguments in a task handed to runOnUIThread. The list is fetched inside that task, so it
 * reflects whatever listeners are registered when the task runs.
 */
package com.syrenor.mactivepro.libble.callback;

public class CallBackDfu {

    public interface ICallBack {
        void onProgressChanged(int progress);
        void onProgressResChanged(int resId, int progress);
        void onStateChanged(int state, boolean success);
        void onError(int type, int errorCode);
        void onSuccess();
    }

    public static void onProgressChanged(final int progress) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getDfuCallBackList()) {
                callBack.onProgressChanged(progress);
            }
        });
    }

    /**
     * Forwards to the interface's onProgressResChanged, pairing a string or other resource id with
     * the progress value.
     */
    public static void onResProgerssChanged(final int resId, final int progress) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getDfuCallBackList()) {
                callBack.onProgressResChanged(resId, progress);
            }
        });
    }

    /**
     * The success flag travels with the state unchanged; nothing here interprets either value.
     */
    public static void onStateChanged(final int state, final boolean success) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getDfuCallBackList()) {
                callBack.onStateChanged(state, success);
            }
        });
    }

    /**
     * Both type and errorCode reach every listener exactly as received.
     */
    public static void onError(final int type, final int errorCode) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getDfuCallBackList()) {
                callBack.onError(type, errorCode);
            }
        });
    }

    public static void onSuccess() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getDfuCallBackList()) {
                callBack.onSuccess();
            }
        });
    }
}
