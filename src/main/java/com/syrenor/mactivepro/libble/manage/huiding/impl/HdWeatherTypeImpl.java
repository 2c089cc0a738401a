/*
 * Converts the app's weather-type numbers into HuiDing weather ids through a fixed switch.
 */
package com.syrenor.mactivepro.libble.manage.huiding.impl;

public class HdWeatherTypeImpl {

    // Maps the app's weather type to the HuiDing weather type id
    public static int getHDWeatherTypeId(int pdWeatherType) {
        // Inputs outside 2 to 7 keep this default and map to 0; for example 4 maps to 2 and 6 maps
        // to 1.
        int result = 0;
        switch (pdWeatherType) {

            case 2:
                result = 12;
                break;

            case 3:
                result = 3;
                break;

            case 4:
                result = 2;
                break;

            case 5:
                result = 16;
                break;

            case 6:
                result = 1;
                break;

            case 7:
                result = 17;
                break;

        }
        return result;
    }
}
