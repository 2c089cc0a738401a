/*
 * Carries the wristband's battery level in percent. The no-arg constructor leaves it at 0, and the
 * inherited command field stays null unless set.
 */
package lib.tjd.tjd_data_lib.data.wristband.battery;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

/**
 * The battery level the wristband reports, in percent.
 */
public class WristbandBattery extends WristbandData {

    private int battery;

    public WristbandBattery() {
    }

    public WristbandBattery(int battery) {
        this.battery = battery;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    @Override
    public String toString() {
        return "WristbandBattery{" +
                "battery=" + battery +
                '}';
    }
}
