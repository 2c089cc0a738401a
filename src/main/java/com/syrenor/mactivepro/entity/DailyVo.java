/*
 * Serializable Lombok data holder whose fields, all strings, are min and max temperature, icon and
 * code, pressure, UV index and date.
 */
package com.syrenor.mactivepro.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class DailyVo implements Serializable {

    private String tempMin;

    private String tempMax;

    private String icon;

    private String iconCode;

    private String pressure;

    private String uvIndex;
    //日期
    private String date;

}
