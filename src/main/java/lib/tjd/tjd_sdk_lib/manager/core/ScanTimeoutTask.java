/*
 * Fires 15 s after connectOrScan starts scanning for a nameless device. It stops the scan, and if
 * hadScanDevice is still set it clears the flag and connects 2 s later.
 */
package lib.tjd.tjd_sdk_lib.manager.core;

import android.bluetooth.BluetoothDevice;

import lib.tjd.tjd_bt_lib.core.scan.BleScanner;
import lib.tjd.tjd_utils_lib.log.BtLogManager;

//扫描超时,停止扫描后直接连接
class ScanTimeoutTask implements Runnable {
    final BaseWristbandConnManager manager;
    final BluetoothDevice device;

    ScanTimeoutTask(BaseWristbandConnManager manager, BluetoothDevice device) {
        this.manager = manager;
        this.device = device;
    }

    @Override
    public void run() {
        //停止扫描
        BleScanner.getInstance().stopScan();

        BtLogManager.log("扫描设备超时，停止扫描，然后再连接");

        // False here means onScan already matched the device and is handling the connection
        // itself.
        if (manager.hadScanDevice) {
            //还没扫描到设备,延迟后直接连接
            manager.hadScanDevice = false;
            manager.mainHandler.postDelayed(new ScanTimeoutConnectTask(this), 2 * 1000L);
        }
    }
}
