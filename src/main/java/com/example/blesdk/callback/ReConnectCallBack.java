/*
 * Fans reconnect lifecycle events out to every listener in CallBackManager's reconnect list, with
 * one static method per event. Each method wraps its loop in a Runnable handed to runOnUIThread,
 * so the listener list is read when that Runnable runs, not when the method is called.
 */
package com.example.blesdk.callback;

/**
 *    desc: 自动连接回调，目前应该用不上
 */
@Deprecated
public class ReConnectCallBack {


    public static void onReConnectStat() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getReConnectCallBackList()) {
                iCallBack.onReConnectStart();
            }
        });
    }

    public static void onReConnectSuccess() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getReConnectCallBackList()) {
                iCallBack.onReConnectSuccess();
            }
        });
    }

    public static void onReConnectFail() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getReConnectCallBackList()) {
                iCallBack.onReConnectFail();
            }
        });
    }

    /**
     * Listener contract; its three methods match onReConnectStat, onReConnectSuccess and
     * onReConnectFail in that order.
     */
    public interface ICallBack {
        void onReConnectStart();

        void onReConnectSuccess();

        void onReConnectFail();
    }
}
