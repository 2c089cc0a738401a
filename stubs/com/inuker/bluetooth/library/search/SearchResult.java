/* Stand-in for BluetoothKit (com.inuker.bluetooth:library, not served here): only the members the app calls. */
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

/** A device found by a scan, with its signal strength and advertisement. */
public class SearchResult {
    public BluetoothDevice device;
    public int rssi;
    public byte[] scanRecord;
    private String name;

    public SearchResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    /** The name set on this result, else the device's own (none for a device the phone never met). */
    public String getName() {
        return name != null ? name : device.getName();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return device.getAddress();
    }
}
