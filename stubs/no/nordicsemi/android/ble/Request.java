/* Stand-in for the Nordic Android BLE library 2.1 (no.nordicsemi.android.ble), written from the app's calls: requests run one at a time over the platform BluetoothGatt. */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import no.nordicsemi.android.ble.callback.BeforeCallback;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;

/** One GATT operation with its callbacks; the manager runs its queue one request at a time. */
public class Request {
    enum Type { CONNECT, DISCONNECT, READ, WRITE, ENABLE_NOTIFICATIONS }

    final BleManager<?> manager;
    final Type type;
    final BluetoothGattCharacteristic characteristic;
    final byte[] value;
    BeforeCallback before;
    SuccessCallback done;
    FailCallback fail;
    DataSentCallback sent;
    DataReceivedCallback received;

    Request(BleManager<?> manager, Type type, BluetoothGattCharacteristic characteristic, byte[] value) {
        this.manager = manager;
        this.type = type;
        this.characteristic = characteristic;
        this.value = value;
    }

    public Request before(BeforeCallback callback) {
        before = callback;
        return this;
    }

    public Request done(SuccessCallback callback) {
        done = callback;
        return this;
    }

    public Request fail(FailCallback callback) {
        fail = callback;
        return this;
    }

    public void enqueue() {
        manager.enqueue(this);
    }
}
