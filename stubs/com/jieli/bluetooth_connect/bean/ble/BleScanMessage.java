/* Stand-in for the Jieli Bluetooth connection library (com.jieli.bluetooth_connect), written from the app's calls. */
package com.jieli.bluetooth_connect.bean.ble;

/** What a scan found in a device's advertisement. */
public class BleScanMessage {
}
