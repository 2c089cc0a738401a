package lib.tjd.tjd_data_lib.enums.wristband;

/**
 * Where the custom dial shows the time.
 */
public enum WristbandLayoutPositionEnum {
    TOP,
    BOTTOM
}
