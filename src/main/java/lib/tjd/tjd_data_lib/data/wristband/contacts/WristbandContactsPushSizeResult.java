/*
 * Holds the wristband's yes or no to a contacts push of the announced size. enablePush is false
 * until a parser sets it.
 */
package lib.tjd.tjd_data_lib.data.wristband.contacts;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

/**
 * Whether the wristband accepts a contacts push of the announced size.
 */
public class WristbandContactsPushSizeResult extends WristbandData {

    private boolean enablePush;

    public boolean isEnablePush() {
        return enablePush;
    }

    public void setEnablePush(boolean enablePush) {
        this.enablePush = enablePush;
    }

    @Override
    public String toString() {
        return "WristbandContactsPushSizeResult{" +
                "enablePush=" + enablePush +
                '}';
    }
}
