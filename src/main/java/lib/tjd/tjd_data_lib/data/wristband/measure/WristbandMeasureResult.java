/*
 * Holds the values from one finished measurement: the type plus four integer readings, each with
 * its own getter and setter. Its reading fields match those of WristbandMeasureHistoryPart, but it
 * has no timestamp, so a live result and a stored record are different types. Unset readings stay
 * 0 and the type stays null.
 */
package lib.tjd.tjd_data_lib.data.wristband.measure;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandMeasureEnum;

/**
 * The result of a measurement just taken on the wristband.
 */
public class WristbandMeasureResult extends WristbandData {

    private WristbandMeasureEnum measureType;
    private int heartRate;
    /**
     * The two pressure fields are stored separately and never checked against each other.
     */
    private int bloodPressureH;
    private int bloodPressureL;
    private int bloodOxygen;

    public WristbandMeasureEnum getMeasureType() {
        return measureType;
    }

    public void setMeasureType(WristbandMeasureEnum measureType) {
        this.measureType = measureType;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getBloodPressureH() {
        return bloodPressureH;
    }

    public void setBloodPressureH(int bloodPressureH) {
        this.bloodPressureH = bloodPressureH;
    }

    public int getBloodPressureL() {
        return bloodPressureL;
    }

    public void setBloodPressureL(int bloodPressureL) {
        this.bloodPressureL = bloodPressureL;
    }

    public int getBloodOxygen() {
        return bloodOxygen;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    @Override
    public String toString() {
        // A null measureType prints as null; the four readings print as plain integers even when
        // never set.
        return "WristbandMeasureResult{" +
                "measureType=" + measureType +
                ", heartRate=" + heartRate +
                ", bloodPressureH=" + bloodPressureH +
                ", bloodPressureL=" + bloodPressureL +
                ", bloodOxygen=" + bloodOxygen +
                '}';
    }
}
