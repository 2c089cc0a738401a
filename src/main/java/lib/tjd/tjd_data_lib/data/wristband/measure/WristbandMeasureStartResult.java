/*
 * Pairs the requested measurement type with a success flag that defaults to false, so an instance
 * nobody filled in reads as a failed start.
 */
package lib.tjd.tjd_data_lib.data.wristband.measure;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandMeasureEnum;

/**
 * Whether the wristband started the measurement asked for.
 */
public class WristbandMeasureStartResult extends WristbandData {

    /**
     * Null until set; with it in place, the success flag can be matched to the measurement it
     * answers.
     */
    private WristbandMeasureEnum measureType;
    private boolean success;

    public WristbandMeasureEnum getMeasureType() {
        return measureType;
    }

    public void setMeasureType(WristbandMeasureEnum measureType) {
        this.measureType = measureType;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "WristbandMeasureStartResult{" +
                "measureType=" + measureType +
                ", success=" + success +
                '}';
    }
}
