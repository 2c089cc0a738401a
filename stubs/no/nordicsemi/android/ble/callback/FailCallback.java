/* Stand-in for the Nordic Android BLE library 2.1 (no.nordicsemi.android.ble), written from the app's calls: requests run one at a time over the platform BluetoothGatt. */
package no.nordicsemi.android.ble.callback;

import android.bluetooth.BluetoothDevice;


public interface FailCallback {
    void onRequestFailed(BluetoothDevice device, int status);
}
