/*
 * Adapts Nordic's SuccessCallback so that, on completion, subclasses get back the characteristic
 * and byte array passed in at construction. The device argument is dropped, and only the abstract
 * two-argument overload needs implementing.
 */
package lib.tjd.tjd_bt_lib.core.conn.nordic.callbacks;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import no.nordicsemi.android.ble.callback.SuccessCallback;

/**
 * A finished write, reported with the characteristic and the bytes that were written.
 */
public abstract class NpSuccessCallback implements SuccessCallback {

    private final BluetoothGattCharacteristic characteristic;
    private final byte[] value;

    public NpSuccessCallback(BluetoothGattCharacteristic characteristic, byte[] value) {
        this.characteristic = characteristic;
        this.value = value;
    }

    @Override
    public void onRequestCompleted(BluetoothDevice device) {
        onRequestCompleted(characteristic, value);
    }

    public abstract void onRequestCompleted(BluetoothGattCharacteristic characteristic, byte[] value);
}
