package lib.tjd.tjd_data_lib.data.wristband.timeout;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

/**
 * A command the wristband did not answer in time, with what was sent.
 */
public class WristbandTimeout extends WristbandData {

    private Object extra;

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "WristbandTimeout{" +
                "extra=" + extra +
                '}';
    }
}
