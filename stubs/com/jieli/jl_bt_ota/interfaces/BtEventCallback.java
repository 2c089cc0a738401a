/* Stand-in for the Jieli OTA SDK (com.jieli.jl_bt_ota), written from the app's calls: the device is not rebuilt; an upgrade reads the firmware file it is given and reports start, progress over its bytes and completion, or an error for a missing or empty file. */
package com.jieli.jl_bt_ota.interfaces;

import android.bluetooth.BluetoothDevice;

public interface BtEventCallback {
    /** @param status 1 connected, 0 disconnected */
    void onConnection(BluetoothDevice device, int status);
}
