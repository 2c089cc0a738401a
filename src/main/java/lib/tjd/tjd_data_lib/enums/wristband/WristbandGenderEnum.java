package lib.tjd.tjd_data_lib.enums.wristband;

/**
 * The wearer's gender.
 */
public enum WristbandGenderEnum {
    MALE,
    FEMALE
}
