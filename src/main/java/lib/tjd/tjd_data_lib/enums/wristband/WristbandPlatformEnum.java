package lib.tjd.tjd_data_lib.enums.wristband;

/**
 * The chip platform of the wristband, which decides how a dial is pushed.
 */
public enum WristbandPlatformEnum {
    Realtek,
    Telink,
    JieLi,
    AngRuiWei,
    FengJiaWei
}
