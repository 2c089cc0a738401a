/*
 * Adapts the library's data-sent callback so subclasses get the characteristic fixed at
 * construction and the raw sent bytes instead of a device and Data.
 */
package lib.tjd.tjd_bt_lib.core.conn.nordic.callbacks;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.data.Data;

public abstract class NpDataSentCallback implements DataSentCallback {

    private BluetoothGattCharacteristic characteristic;

    public NpDataSentCallback(BluetoothGattCharacteristic characteristic){
        this.characteristic = characteristic;
    }

    @Override
    public void onDataSent(BluetoothDevice device, Data data) {
        // Unwraps Data into bytes with getValue; the device argument is not passed on.
        this.onDataSent(characteristic,data.getValue());
    }

    public abstract void onDataSent(BluetoothGattCharacteristic characteristic,byte[] data);


}
