package lib.tjd.tjd_data_lib.enums.wristband;

/**
 * The shape of the wristband's screen.
 */
public enum WristbandScreenShapeEnum {
    Square,
    Circle
}
