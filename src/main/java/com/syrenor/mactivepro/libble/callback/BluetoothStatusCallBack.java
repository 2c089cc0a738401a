/*
 * Reports the adapter state to every registered listener on the main thread. onOpen sends
 * state(true) and onOff sends state(false) through the single listener method.
 */
package com.syrenor.mactivepro.libble.callback;

public class BluetoothStatusCallBack {

    public interface ICallBack {
        void state(boolean open);
    }

    public static void onOpen() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getBluetoothStatusCallBackList()) {
                callBack.state(true);
            }
        });
    }

    public static void onOff() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getBluetoothStatusCallBackList()) {
                callBack.state(false);
            }
        });
    }

}
