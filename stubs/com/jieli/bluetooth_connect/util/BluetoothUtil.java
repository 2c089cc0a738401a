/* Stand-in for the Jieli Bluetooth connection library (com.jieli.bluetooth_connect), written from the app's calls. */
package com.jieli.bluetooth_connect.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public class BluetoothUtil {
    /** The platform's device of that address, or null for no adapter or a malformed address. */
    public static BluetoothDevice getRemoteDevice(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) return null;
        return adapter.getRemoteDevice(address);
    }
}
