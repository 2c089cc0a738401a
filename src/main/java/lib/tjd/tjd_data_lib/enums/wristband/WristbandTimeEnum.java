package lib.tjd.tjd_data_lib.enums.wristband;

/**
 * 12 or 24 hour time.
 */
public enum WristbandTimeEnum {
    TIME_12,
    TIME_24
}
