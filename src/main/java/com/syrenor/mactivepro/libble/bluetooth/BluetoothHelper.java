package com.syrenor.mactivepro.libble.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * The watch's classic Bluetooth side (calls and audio): pairs the phone with it.
 */
public class BluetoothHelper {

    /** Starts pairing unless the device is already paired or pairing; false when it could not start. */
    public boolean connect(BluetoothDevice device) {
        return device.getBondState() != BluetoothDevice.BOND_NONE || device.createBond();
    }
}
