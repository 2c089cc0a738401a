package lib.tjd.tjd_data_lib.data.wristband;

import lib.tjd.tjd_data_lib.data.BtData;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandCommandEnum;

/**
 * The base of every record the wristband sends or the app writes to it, with the command it came
 * with.
 */
public class WristbandData extends BtData {

    private WristbandCommandEnum wristbandCommandEnum;

    public WristbandCommandEnum getWristbandCommandEnum() {
        return wristbandCommandEnum;
    }

    public void setWristbandCommandEnum(WristbandCommandEnum wristbandCommandEnum) {
        this.wristbandCommandEnum = wristbandCommandEnum;
    }
}
