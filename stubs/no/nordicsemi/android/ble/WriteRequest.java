/* Stand-in for the Nordic Android BLE library 2.1 (no.nordicsemi.android.ble), written from the app's calls: requests run one at a time over the platform BluetoothGatt. */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import no.nordicsemi.android.ble.callback.BeforeCallback;
import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;

public class WriteRequest extends Request {
    WriteRequest(BleManager<?> manager, Type type, BluetoothGattCharacteristic characteristic, byte[] value) {
        super(manager, type, characteristic, value);
    }

    public WriteRequest with(DataSentCallback callback) {
        sent = callback;
        return this;
    }

    @Override
    public WriteRequest before(BeforeCallback callback) {
        super.before(callback);
        return this;
    }

    @Override
    public WriteRequest done(SuccessCallback callback) {
        super.done(callback);
        return this;
    }

    @Override
    public WriteRequest fail(FailCallback callback) {
        super.fail(callback);
        return this;
    }
}
