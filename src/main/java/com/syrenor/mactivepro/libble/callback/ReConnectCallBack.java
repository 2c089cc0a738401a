/*
 * Relays reconnect start, success and failure to the listeners in CallBackManager's reconnect
 * list, and runs each notification through runOnUIThread.
 */
package com.syrenor.mactivepro.libble.callback;

@Deprecated
public class ReConnectCallBack {
    public interface ICallBack {
        void onReConnectStart();
        void onReConnectSuccess();
        void onReConnectFail();
    }

    /**
     * The method is spelled onReConnectStat but forwards to ICallBack.onReConnectStart, so callers
     * use this name while listeners implement the other.
     */
    public static void onReConnectStat() {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getReConnectCallBackList()) {
                callBack.onReConnectStart();
            }
        });
    }

    public static void onReConnectSuccess() {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getReConnectCallBackList()) {
                callBack.onReConnectSuccess();
            }
        });
    }

    public static void onReConnectFail() {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getReConnectCallBackList()) {
                callBack.onReConnectFail();
            }
        });
    }
}
