package lib.tjd.tjd_data_lib.enums.wristband;

/**
 * The kinds of weather the wristband shows.
 */
public enum WristbandWeatherEnum {
    Sunny,
    PartlyCloudy,
    CloudyDay,
    Rain,
    Snow
}
