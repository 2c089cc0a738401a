/*
 * Wraps one control command from the wristband as a WristbandControlEnum value, beside the
 * inherited command it arrived with. The no-arg constructor leaves the enum null until
 * setWristbandControlEnum is called, so readers must allow for null.
 */
package lib.tjd.tjd_data_lib.data.wristband.controlCommand;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandControlEnum;

/**
 * A control command the wristband sends (music, camera, find phone ...).
 */
public class WristbandControl extends WristbandData {

    private WristbandControlEnum wristbandControlEnum;

    public WristbandControl() {
    }

    public WristbandControl(WristbandControlEnum wristbandControlEnum) {
        this.wristbandControlEnum = wristbandControlEnum;
    }

    public WristbandControlEnum getWristbandControlEnum() {
        return wristbandControlEnum;
    }

    public void setWristbandControlEnum(WristbandControlEnum wristbandControlEnum) {
        this.wristbandControlEnum = wristbandControlEnum;
    }

    @Override
    public String toString() {
        return "WristbandControl{" +
                "wristbandControlEnum=" + wristbandControlEnum +
                '}';
    }
}
