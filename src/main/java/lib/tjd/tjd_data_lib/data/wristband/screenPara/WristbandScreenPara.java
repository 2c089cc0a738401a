/*
 * Holds the screen's shape enum and three integer sizes as separate mutable fields that callers
 * fill and read. Width, height and maxPushLength all start at 0 and are stored unchecked, so until
 * they are set, an image sized from them would come out 0 by 0.
 */
package lib.tjd.tjd_data_lib.data.wristband.screenPara;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandScreenShapeEnum;

/**
 * The wristband's screen: its shape, size in pixels and the largest push it takes.
 */
public class WristbandScreenPara extends WristbandData {

    private WristbandScreenShapeEnum wristbandScreenShapeEnum;
    /**
     * Width and height are independent; nothing here ties them to each other or to the shape enum.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * A separate limit from the pixel sizes, stored as given; it is not derived from width times
     * height.
     */
    private int maxPushLength;

    public WristbandScreenShapeEnum getWristbandScreenShapeEnum() {
        return wristbandScreenShapeEnum;
    }

    public void setWristbandScreenShapeEnum(WristbandScreenShapeEnum wristbandScreenShapeEnum) {
        this.wristbandScreenShapeEnum = wristbandScreenShapeEnum;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getMaxPushLength() {
        return maxPushLength;
    }

    public void setMaxPushLength(int maxPushLength) {
        this.maxPushLength = maxPushLength;
    }

    @Override
    public String toString() {
        return "WristbandScreenPara{" +
                "wristbandScreenShapeEnum=" + wristbandScreenShapeEnum +
                ", screenWidth=" + screenWidth +
                ", screenHeight=" + screenHeight +
                ", maxPushLength=" + maxPushLength +
                '}';
    }
}
