/*
 * Holds the address as one string, stored as given with no format check and null until
 * setMacAddress runs; toString prints macAddress=null in that case.
 */
package lib.tjd.tjd_data_lib.data.wristband.mac30;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

/**
 * The Bluetooth 3.0 (classic) address of the wristband, "AA:BB:..".
 */
public class WristbandMac30 extends WristbandData {

    private String macAddress;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public String toString() {
        return "WristbandMac30{" +
                "macAddress=" + macAddress +
                '}';
    }
}
