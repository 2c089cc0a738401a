package lib.tjd.tjd_bt_lib.core.conn.nordic.callbacks;

import no.nordicsemi.android.ble.BleManagerCallbacks;

/**
 * The connection events of the Nordic manager, as the TJD connection follows them.
 */
public interface NpBleCallback extends BleManagerCallbacks {
}
