package lib.tjd.tjd_data_lib.enums.wristband;

/**
 * The measurements the wristband takes.
 */
public enum WristbandMeasureEnum {
    HeartRate,
    BloodPressure,
    BloodOxygen
}
