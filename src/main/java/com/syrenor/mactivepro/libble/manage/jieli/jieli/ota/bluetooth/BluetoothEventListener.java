package com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

/**
 * What the Jieli connection tells its listeners; each overrides what it needs.
 */
public abstract class BluetoothEventListener {
    public void onAdapterStatus(boolean enable) {
    }

    public void onBtDiscoveryStatus(boolean isStart, boolean isSuccess) {
    }

    public void onBtDiscovery(BluetoothDevice device, BleScanMessage bleMessage) {
    }

    /** status 1: connected, 0: disconnected. */
    public void onConnection(BluetoothDevice device, int status) {
    }
}
