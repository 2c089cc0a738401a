/*
 * Holds the weather to send: a WristbandWeatherEnum kind and current, highest and lowest
 * temperatures as ints, with getters, setters and a toString. WristbandDataPackerUtils.body hands
 * it to WristbandWeatherPacker to build the bytes written to the wristband.
 */
package lib.tjd.tjd_data_lib.data.wristband.weather;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandWeatherEnum;

/**
 * The weather pushed to the wristband: its kind and temperatures.
 */
public class WristbandWeather extends WristbandData {

    /**
     * Null by default; nothing in this class stops a record with no weather kind from reaching the
     * packer.
     */
    private WristbandWeatherEnum wristbandWeatherEnum;
    private int temp;
    private int maxTemp;
    /**
     * Not checked against maxTemp or temp, so a minimum above the maximum is stored as given.
     */
    private int minTemp;

    public WristbandWeatherEnum getWristbandWeatherEnum() {
        return wristbandWeatherEnum;
    }

    public void setWristbandWeatherEnum(WristbandWeatherEnum wristbandWeatherEnum) {
        this.wristbandWeatherEnum = wristbandWeatherEnum;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getMaxTemp() {
        return maxTemp;
    }

    public void setMaxTemp(int maxTemp) {
        this.maxTemp = maxTemp;
    }

    public int getMinTemp() {
        return minTemp;
    }

    public void setMinTemp(int minTemp) {
        this.minTemp = minTemp;
    }

    @Override
    public String toString() {
        return "WristbandWeather{" +
                "wristbandWeatherEnum=" + wristbandWeatherEnum +
                ", temp=" + temp +
                ", maxTemp=" + maxTemp +
                ", minTemp=" + minTemp +
                '}';
    }
}
