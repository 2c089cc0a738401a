package lib.tjd.tjd_data_lib.enums.wristband;

/**
 * The text colours of the custom dial.
 */
public enum WristbandLayoutColorEnum {
    WHITE,
    BLACK,
    RED,
    ORANGE,
    YELLOW,
    GREEN,
    LIGHT_BLUE,
    BLUE,
    PURPLE
}
