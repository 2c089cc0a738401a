/*
 * Packs a WristbandWeather into a 4-byte body. The first byte is a weather code looked up in a
 * fixed enum-to-code table built in the constructor, followed by the current, maximum and minimum
 * temperature.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import java.util.HashMap;

import lib.tjd.tjd_data_lib.data.wristband.weather.WristbandWeather;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandWeatherEnum;

class WristbandWeatherPacker implements BaseWristbandPacker<WristbandWeather> {

    private static WristbandWeatherPacker mWristbandWeatherPacker = new WristbandWeatherPacker();

    public static WristbandWeatherPacker getInstance() {
        return mWristbandWeatherPacker;
    }

    /**
     * Holds codes 0 to 4 for the five mapped conditions. An enum value missing from the map falls
     * back to code 0 in packWriteData, the same code as Sunny.
     */
    private HashMap<WristbandWeatherEnum, Integer> weatherCode = new HashMap<>();

    private WristbandWeatherPacker() {

        weatherCode.put(WristbandWeatherEnum.Sunny, 0);
        weatherCode.put(WristbandWeatherEnum.PartlyCloudy, 1);
        weatherCode.put(WristbandWeatherEnum.Rain, 2);
        weatherCode.put(WristbandWeatherEnum.Snow, 3);
        weatherCode.put(WristbandWeatherEnum.CloudyDay, 4);

    }

    @Override
    public byte[] packWriteData(WristbandWeather weather) {

        byte[] data = new byte[4];

        if (weather != null && weatherCode != null && weatherCode.containsKey(weather.getWristbandWeatherEnum())) {
            data[0] = weatherCode.get(weather.getWristbandWeatherEnum()).byteValue();
        } else {
            data[0] = 0;
        }

        // Temperatures are narrowed to signed bytes, so values from -128 to 127 survive (-5
        // becomes 0xFB). Values outside that range wrap.
        data[1] = (byte) weather.getTemp();
        data[2] = (byte) weather.getMaxTemp();
        data[3] = (byte) weather.getMinTemp();

        return data;
    }
}
