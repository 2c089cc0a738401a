package lib.tjd.tjd_data_lib.enums.wristband;

/**
 * Metric or imperial units.
 */
public enum WristbandUnitEnum {
    Metric,
    Imperial
}
