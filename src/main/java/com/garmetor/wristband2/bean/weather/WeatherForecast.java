/*
 * A mutable one-day forecast with getters, setters and a toString for logs; it has no date field
 * of its own.
 */
package com.garmetor.wristband2.bean.weather;

/**
 * One day of the weather forecast pushed to the wristband.
 */
public class WeatherForecast {

    /**
     * Whole-degree ints with no unit check. Nothing here enforces that lowTemperature is at most
     * highTemperature.
     */
    private int lowTemperature;
    private int highTemperature;
    /**
     * An int code that this class does not interpret; it is 0 until set.
     */
    private int weatherCode;

    public int getLowTemperature() {
        return lowTemperature;
    }

    public void setLowTemperature(int lowTemperature) {
        this.lowTemperature = lowTemperature;
    }

    public int getHighTemperature() {
        return highTemperature;
    }

    public void setHighTemperature(int highTemperature) {
        this.highTemperature = highTemperature;
    }

    public int getWeatherCode() {
        return weatherCode;
    }

    public void setWeatherCode(int weatherCode) {
        this.weatherCode = weatherCode;
    }

    @Override
    public String toString() {
        return "WeatherForecast{" +
                "lowTemperature=" + lowTemperature +
                ", highTemperature=" + highTemperature +
                ", weatherCode=" + weatherCode +
                '}';
    }
}
