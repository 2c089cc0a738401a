/*
 * Carries what a dial or wallpaper push needs: the source file path, the device MAC address, the
 * device info and the screen parameters. Every field starts null, and the setters store values
 * with no checks.
 */
package lib.tjd.tjd_sdk_lib.dialOrWall;

import lib.tjd.tjd_data_lib.data.wristband.device.WristbandInfo;
import lib.tjd.tjd_data_lib.data.wristband.screenPara.WristbandScreenPara;

public class WristbandDialWallpaperPushBean {
    private String filePath;
    /**
     * This field is the only difference from the same-named class in the dial subpackage, so the
     * import decides which of the two is used.
     */
    private String macAddress;
    private WristbandInfo wristbandInfo;
    private WristbandScreenPara wristbandScreenPara;

    public String getFilePath() {
        return this.filePath;
    }

    public String getMacAddress() {
        return this.macAddress;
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

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setWristbandInfo(WristbandInfo wristbandInfo) {
        this.wristbandInfo = wristbandInfo;
    }

    public void setWristbandScreenPara(WristbandScreenPara wristbandScreenPara) {
        this.wristbandScreenPara = wristbandScreenPara;
    }
}
