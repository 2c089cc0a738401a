/*
 * Groups a measurement type with a list of WristbandMeasureHistoryPart entries. The list starts as
 * an empty ArrayList, so callers can add to getMeasureHistoryParts() directly. The getter returns
 * the live list rather than a copy, so changes made through it change this object.
 */
package lib.tjd.tjd_data_lib.data.wristband.measure;

import java.util.ArrayList;
import java.util.List;
import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandMeasureEnum;

/**
 * The measurement history of one kind the wristband returned.
 */
public class WristbandMeasureHistory extends WristbandData {

    /**
     * Each part carries its own measureType as well; nothing here keeps those equal to this one.
     */
    private WristbandMeasureEnum measureType;
    private List<WristbandMeasureHistoryPart> measureHistoryParts = new ArrayList<>();

    public WristbandMeasureEnum getMeasureType() {
        return measureType;
    }

    public void setMeasureType(WristbandMeasureEnum measureType) {
        this.measureType = measureType;
    }

    public List<WristbandMeasureHistoryPart> getMeasureHistoryParts() {
        return measureHistoryParts;
    }

    /**
     * Replaces the list reference; passing null makes later adds through the getter throw
     * NullPointerException.
     */
    public void setMeasureHistoryParts(List<WristbandMeasureHistoryPart> measureHistoryParts) {
        this.measureHistoryParts = measureHistoryParts;
    }

    @Override
    public String toString() {
        return "WristbandMeasureHistory{" +
                "measureType=" + measureType +
                ", measureHistoryParts=" + measureHistoryParts +
                '}';
    }
}
