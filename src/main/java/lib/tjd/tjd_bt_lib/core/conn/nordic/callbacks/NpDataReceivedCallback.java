/*
 * Adapts Nordic's DataReceivedCallback so subclasses also get the characteristic given at
 * construction. Each notification's Data is unwrapped to its raw bytes and forwarded to the
 * abstract three-argument overload with a code of 0.
 */
package lib.tjd.tjd_bt_lib.core.conn.nordic.callbacks;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.data.Data;

/**
 * A notification of the device, reported with its characteristic and bytes.
 */
public abstract class NpDataReceivedCallback implements DataReceivedCallback {

    private final BluetoothGattCharacteristic characteristic;

    public NpDataReceivedCallback(BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
    }

    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {
        onDataReceived(characteristic, data.getValue(), 0);
    }

    public abstract void onDataReceived(BluetoothGattCharacteristic characteristic, byte[] data, int code);
}
