package lib.tjd.tjd_data_lib.enums.wristband;

/**
 * What the link to the wristband is busy with.
 */
public enum WristbandInteractiveStateEnum {
    IDLE,
    SYNC,
    PUSH
}
