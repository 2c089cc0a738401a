/*
 * Reduces an integer weather code to one of five wristband weather icons with a switch. Several
 * codes share an icon, and unknown codes fall back to cloudy.
 */
package com.syrenor.mactivepro.libble.manage.tjd.impl;

import lib.tjd.tjd_data_lib.enums.wristband.WristbandWeatherEnum;

public class WeatherTypeImpl {
    public static WristbandWeatherEnum getWeatherEnum(int weatherType) {
        switch (weatherType) {
            case 0:
                return WristbandWeatherEnum.Sunny;
            // Codes 1, 5 and 6 intentionally fall through to the same icon.
            case 1:
            case 5:
            case 6:
                return WristbandWeatherEnum.PartlyCloudy;
            case 2:
                return WristbandWeatherEnum.Rain;
            case 3:
                return WristbandWeatherEnum.Snow;
            case 4:
                return WristbandWeatherEnum.CloudyDay;
            // Same result as code 4, so out-of-range input still shows a valid icon.
            default:
                return WristbandWeatherEnum.CloudyDay;

        }
    }
}
