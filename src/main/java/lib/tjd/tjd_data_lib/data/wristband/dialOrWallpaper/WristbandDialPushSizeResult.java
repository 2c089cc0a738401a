/*
 * Carries one yes/no answer as a mutable flag that starts false, so an instance nobody filled in
 * reads as refusing the push; toString prints it as enablePush=true or enablePush=false.
 */
package lib.tjd.tjd_data_lib.data.wristband.dialOrWallpaper;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

/**
 * Whether the wristband accepts a dial push of the announced size.
 */
public class WristbandDialPushSizeResult extends WristbandData {

    private boolean enablePush;

    public boolean isEnablePush() {
        return enablePush;
    }

    public void setEnablePush(boolean enablePush) {
        this.enablePush = enablePush;
    }

    @Override
    public String toString() {
        return "WristbandDialPushSizeResult{" +
                "enablePush=" + enablePush +
                '}';
    }
}
