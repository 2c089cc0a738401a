package lib.tjd.tjd_bt_lib.core.scan;

import lib.tjd.tjd_bt_lib.device.BleDevice;

/**
 * Receives what a BLE scan finds, or why it failed.
 */
public interface ScanListener {
    void onFailure(int errorCode);

    void onScan(BleDevice bleDevice);
}
