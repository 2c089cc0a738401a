/*
 * Today's conditions as four ints, with getters, setters and a toString for logs.
 */
package com.garmetor.wristband2.bean.weather;

/**
 * Today's weather pushed to the wristband.
 */
public class WeatherToday {

    /**
     * Whole degrees. Nothing checks that the current value lies between low and high, so 30 with
     * low 18 and high 27 is stored as freely as 25.
     */
    private int currentTemperature;
    private int lowTemperature;
    private int highTemperature;
    /**
     * A raw int code, stored as given, which defaults to 0 like every field here.
     */
    private int weatherCode;

    public int getCurrentTemperature() {
        return currentTemperature;
    }

    public void setCurrentTemperature(int currentTemperature) {
        this.currentTemperature = currentTemperature;
    }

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
        return "WeatherToday{" +
                "currentTemperature=" + currentTemperature +
                ", lowTemperature=" + lowTemperature +
                ", highTemperature=" + highTemperature +
                ", weatherCode=" + weatherCode +
                '}';
    }
}
