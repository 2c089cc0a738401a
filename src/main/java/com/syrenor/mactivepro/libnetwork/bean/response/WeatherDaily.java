/*
 * Holds one forecast day as a Serializable Lombok @Data bean; every value, even temperatures,
 * humidity and pressure, is a String, so callers must parse numbers themselves.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;

import lombok.Data;

/**
 * 每日天气预报
 *{"fxDate":"2022-08-11","sunrise":"05:12","sunset":"20:22","tempMax":"39","tempMin":"27","iconDay":"305","textDay":"小雨","windDirDay":"南风","windScaleDay":"1-2","windScaleNight":"3-4","precip":"0.0","uvIndex":"8","humidity":"91","pressure":"997","vis":"16"}
 */
@Data
public class WeatherDaily implements Serializable {

    private String fxDate;
    private String sunrise;
    private String sunset;
    private String tempMax;
    private String tempMin;
    private String iconDay;
    private String textDay;
    private String windDirDay;
    /**
     * Wind scales arrive as ranges like 1-2 in the sample, which a number type could not hold.
     */
    private String windScaleDay;
    private String windScaleNight;
    private String precip;
    private String uvIndex;
    private String humidity;
    private String pressure;
    private String vis;
}
