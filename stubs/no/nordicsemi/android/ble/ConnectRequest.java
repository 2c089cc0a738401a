/* Stand-in for the Nordic Android BLE library 2.1 (no.nordicsemi.android.ble), written from the app's calls: requests run one at a time over the platform BluetoothGatt. */
package no.nordicsemi.android.ble;

public class ConnectRequest extends Request {
    int retries;
    int retryDelay;
    boolean autoConnect;
    final android.bluetooth.BluetoothDevice device;

    ConnectRequest(BleManager<?> manager, android.bluetooth.BluetoothDevice device) {
        super(manager, Type.CONNECT, null, null);
        this.device = device;
    }

    public ConnectRequest retry(int count, int delayMs) {
        retries = count;
        retryDelay = delayMs;
        return this;
    }

    public ConnectRequest useAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
        return this;
    }
}
