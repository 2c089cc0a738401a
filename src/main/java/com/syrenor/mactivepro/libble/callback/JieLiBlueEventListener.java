/*
 * Relays low-level Bluetooth events for the Jieli watch to the Jieli listener list in
 * CallBackManager: connection changes, raw received bytes and MTU changes. Each event becomes one
 * task handed to runOnUIThread, which reads the list and calls every listener.
 */
package com.syrenor.mactivepro.libble.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

public class JieLiBlueEventListener {

    public interface ICallBack {
        void onConnection(BluetoothDevice device, int status);
        void onReceiveData(BluetoothDevice device, byte[] data);
        void onBleMtuChange(BluetoothGatt gatt, int mtu, int status);
    }

    public static void onConnection(final BluetoothDevice device, final int status) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getJieLiBlueCallback()) {
                callBack.onConnection(device, status);
            }
        });
    }

    /**
     * The same byte array reaches every listener, so changes one listener makes to it are seen by
     * the rest.
     */
    public static void onReceiveData(final BluetoothDevice device, final byte[] data) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getJieLiBlueCallback()) {
                callBack.onReceiveData(device, data);
            }
        });
    }

    /**
     * gatt, mtu and status arrive as the caller received them; any check of status is left to
     * listeners.
     */
    public static void onBleMtuChange(final BluetoothGatt gatt, final int mtu, final int status) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getJieLiBlueCallback()) {
                callBack.onBleMtuChange(gatt, mtu, status);
            }
        });
    }
}
