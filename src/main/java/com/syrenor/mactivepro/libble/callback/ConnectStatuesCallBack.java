/*
 * Declares the three connection-phase listener methods and a static dispatcher for each one. Every
 * dispatcher hops onto the main thread through runOnUIThread and passes the mac unchanged to every
 * listener in the connection-status list, in registration order. None of the three checks which
 * mac a listener registered with, so each listener hears about every device.
 */
package com.syrenor.mactivepro.libble.callback;

public class ConnectStatuesCallBack {

    public interface ICallBack {
        void onConnecting(String mac);

        void onConnected(String mac);

        void onDisConnected(String mac);

    }

    /**
     * The mac string is captured as final and handed unchanged to each listener.
     */
    public static void onConnected(final String mac) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getConnectStatuesCallBackList()) {
                callBack.onConnected(mac);
            }
        });
    }

    public static void onDisConnected(final String mac) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getConnectStatuesCallBackList()) {
                callBack.onDisConnected(mac);
            }
        });
    }


    public static void onConnecting(final String mac) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getConnectStatuesCallBackList()) {
                callBack.onConnecting(mac);
            }
        });
    }


}
