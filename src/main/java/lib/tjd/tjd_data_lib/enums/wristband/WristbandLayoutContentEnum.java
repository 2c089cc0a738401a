package lib.tjd.tjd_data_lib.enums.wristband;

/**
 * What the custom dial shows above or below the time.
 */
public enum WristbandLayoutContentEnum {
    NONE,
    DATE,
    SLEEP,
    HR,
    STEP
}
