/*
 * Wraps one measurement enum as a request value, built either empty or with the enum passed to the
 * constructor.
 */
package lib.tjd.tjd_data_lib.data.wristband.measure;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandMeasureEnum;

/**
 * Which measurement history to sync.
 */
public class WristbandMeasureType extends WristbandData {

    private WristbandMeasureEnum wristbandMeasureEnum;

    /**
     * The enum stays null here, so it has to be set before the object is used to pick a history.
     */
    public WristbandMeasureType() {
    }

    /**
     * Accepts null and stores it unchanged.
     */
    public WristbandMeasureType(WristbandMeasureEnum wristbandMeasureEnum) {
        this.wristbandMeasureEnum = wristbandMeasureEnum;
    }

    public WristbandMeasureEnum getWristbandMeasureEnum() {
        return wristbandMeasureEnum;
    }

    public void setWristbandMeasureEnum(WristbandMeasureEnum wristbandMeasureEnum) {
        this.wristbandMeasureEnum = wristbandMeasureEnum;
    }

    @Override
    public String toString() {
        return "WristbandMeasureType{" +
                "wristbandMeasureEnum=" + wristbandMeasureEnum +
                '}';
    }
}
