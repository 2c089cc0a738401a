/*
 * Wraps a daily forecast response: status code, update time and link strings, plus the list of
 * WeatherDaily days.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class WeatherDailyResultVO implements Serializable {

    private String code;

    private String updateTime;

    private String fxLink;

    private List<WeatherDaily> daily;
}
