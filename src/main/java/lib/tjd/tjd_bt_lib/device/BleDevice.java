/*
 * Immutable record of one scan result, built by BleScanner from the platform device and its RSSI
 * in dBm. The name can be null when the device reports none.
 */
package lib.tjd.tjd_bt_lib.device;

/**
 * A device found by a scan: its name, address and signal strength.
 */
public class BleDevice {

    private final String name;
    private final String mac;
    private final int rssi;

    public BleDevice(String name, String mac, int rssi) {
        this.name = name;
        this.mac = mac;
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public String toString() {
        return "BleDevice{name=" + name + ", mac=" + mac + ", rssi=" + rssi + '}';
    }
}
