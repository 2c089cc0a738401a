/* Stand-in for the Jieli OTA SDK (com.jieli.jl_bt_ota), written from the app's calls: the device is not rebuilt; an upgrade reads the firmware file it is given and reports start, progress over its bytes and completion, or an error for a missing or empty file. */
package com.jieli.jl_bt_ota.util;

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
