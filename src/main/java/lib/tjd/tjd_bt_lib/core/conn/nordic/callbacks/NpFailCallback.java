package lib.tjd.tjd_bt_lib.core.conn.nordic.callbacks;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

import no.nordicsemi.android.ble.callback.FailCallback;

/**
 * A failed write, reported with the characteristic's UUID, the bytes and the GATT status.
 */
public abstract class NpFailCallback implements FailCallback {

    private final UUID uuid;
    private final byte[] value;

    public NpFailCallback(UUID uuid, byte[] value) {
        this.uuid = uuid;
        this.value = value;
    }

    @Override
    public void onRequestFailed(BluetoothDevice device, int status) {
        onRequestFailed(uuid, value, status);
    }

    public abstract void onRequestFailed(UUID uuid, byte[] value, int status);
}
