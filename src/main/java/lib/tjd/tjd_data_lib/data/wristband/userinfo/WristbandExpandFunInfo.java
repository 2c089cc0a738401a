/*
 * Carries three capability flags as booleans, each with an is-getter and setter, and a toString
 * that lists them; WristbandUserInfo holds one of these. A fresh object reports false for all
 * three until they are set, so a capability not yet read looks the same as one that is not
 * supported.
 */
package lib.tjd.tjd_data_lib.data.wristband.userinfo;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

/**
 * The extra functions the wristband reports with the user info.
 */
public class WristbandExpandFunInfo extends WristbandData {

    private boolean supportBt30;
    private boolean supportTemp;
    private boolean supportDial8762;

    public boolean isSupportBt30() {
        return supportBt30;
    }

    public void setSupportBt30(boolean supportBt30) {
        this.supportBt30 = supportBt30;
    }

    public boolean isSupportTemp() {
        return supportTemp;
    }

    public void setSupportTemp(boolean supportTemp) {
        this.supportTemp = supportTemp;
    }

    public boolean isSupportDial8762() {
        return supportDial8762;
    }

    public void setSupportDial8762(boolean supportDial8762) {
        this.supportDial8762 = supportDial8762;
    }

    @Override
    public String toString() {
        return "WristbandExpandFunInfo{" +
                "supportBt30=" + supportBt30 +
                ", supportTemp=" + supportTemp +
                ", supportDial8762=" + supportDial8762 +
                '}';
    }
}
