/*
 * Lombok's @Data supplies the accessors. Most values are ints, while pressure, ultLevel and
 * windScaleDay are kept as strings and passed on unparsed.
 */
package com.syrenor.mactivepro.libble.entity;

import lombok.Data;

/**
 * One day of weather for the watch.
 */
@Data
public class SyncWeatherData {
    private int weatherType;
    private int tempData;
    private int highestTemp;
    private int minimumTemp;
    private int tempLimit;
    private int humidity;
    private int precip;
    private int vis;
    private String pressure;
    private String ultLevel;
    private int week;
    private int windDirDay;
    private String windScaleDay;
}
