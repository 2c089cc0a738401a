/*
 * Holds one day's values as plain strings, so temperatures, pressure and UV index must be parsed
 * before any arithmetic.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class DailyVo  implements Serializable {
    private String tempMin;
    private String tempMax;
    private String icon;
    private String iconCode;
    private String pressure ;
    private String uvIndex;
    private String date;

}
