/*
 * Holds the file path, device info and screen parameters for a dial push. Unlike the same-named
 * class one package up, it has no MAC address, and the two types cannot be assigned to each other.
 */
package lib.tjd.tjd_sdk_lib.dialOrWall.dial;

import lib.tjd.tjd_data_lib.data.wristband.device.WristbandInfo;
import lib.tjd.tjd_data_lib.data.wristband.screenPara.WristbandScreenPara;

public class WristbandDialWallpaperPushBean {
    private String filePath;
    private WristbandInfo wristbandInfo;
    private WristbandScreenPara wristbandScreenPara;

    public String getFilePath() {
        return this.filePath;
    }

    public WristbandInfo getWristbandInfo() {
        return this.wristbandInfo;
    }

    public WristbandScreenPara getWristbandScreenPara() {
        return this.wristbandScreenPara;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setWristbandInfo(WristbandInfo wristbandInfo) {
        this.wristbandInfo = wristbandInfo;
    }

    public void setWristbandScreenPara(WristbandScreenPara wristbandScreenPara) {
        this.wristbandScreenPara = wristbandScreenPara;
    }
}
