/*
 * Bundles four enum choices for a custom dial layout as independent mutable fields, each with a
 * getter and setter, and prints them through toString. No field is initialised, so each reads null
 * until set. Nothing checks the combination; the top and bottom content may even hold the same
 * value.
 */
package lib.tjd.tjd_data_lib.data.wristband.dialOrWallpaper;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandLayoutColorEnum;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandLayoutContentEnum;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandLayoutPositionEnum;

/**
 * The layout of the custom dial: where the time stands, what shows above and below it, its colour.
 */
public class WristbandLayoutPara extends WristbandData {

    /**
     * Null until setTimePosition runs; a switch on it before then throws NullPointerException.
     */
    private WristbandLayoutPositionEnum timePosition;
    /**
     * Top and bottom content share one enum type but are stored separately; setting one never
     * changes the other.
     */
    private WristbandLayoutContentEnum timeTopContent;
    private WristbandLayoutContentEnum timeBottomContent;
    private WristbandLayoutColorEnum color;

    public WristbandLayoutPositionEnum getTimePosition() {
        return timePosition;
    }

    public void setTimePosition(WristbandLayoutPositionEnum timePosition) {
        this.timePosition = timePosition;
    }

    public WristbandLayoutContentEnum getTimeTopContent() {
        return timeTopContent;
    }

    public void setTimeTopContent(WristbandLayoutContentEnum timeTopContent) {
        this.timeTopContent = timeTopContent;
    }

    public WristbandLayoutContentEnum getTimeBottomContent() {
        return timeBottomContent;
    }

    public void setTimeBottomContent(WristbandLayoutContentEnum timeBottomContent) {
        this.timeBottomContent = timeBottomContent;
    }

    public WristbandLayoutColorEnum getColor() {
        return color;
    }

    public void setColor(WristbandLayoutColorEnum color) {
        this.color = color;
    }

    @Override
    public String toString() {
        // Null fields print as null, so a fresh instance gives
        // WristbandLayoutPara{timePosition=null, timeTopContent=null, timeBottomContent=null,
        // color=null}.
        return "WristbandLayoutPara{" +
                "timePosition=" + timePosition +
                ", timeTopContent=" + timeTopContent +
                ", timeBottomContent=" + timeBottomContent +
                ", color=" + color +
                '}';
    }
}
