/*
 * Holds current conditions plus a list of daily entries as a Serializable Lombok @Data bean whose
 * fields follow the JSON sample in the class comment.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class WeatherResultVo implements Serializable {

    /**
     * {"temp":"30","tempMin":"26","tempMax":"32","icon":"1","iconCode":"qing","pressure":"999","uvIndex":"9","date":"2022-10-30","altitude":"-28.0507",
     *   "daily":[
     *   {"date":"2022-10-29","iconDay":0,"iconNight":1,"tempMax":"31","tempMin":"22","iconCodeDay":"qing","iconCodeNight":"qing"},
     *   {"date":"2022-10-30","iconDay":1,"iconNight":0,"tempMax":"32","tempMin":"23","iconCodeDay":"qing","iconCodeNight":"qing"},
     *   {"date":"2022-10-31","iconDay":305,"iconNight":305,"tempMax":"27","tempMin":"18","iconCodeDay":"xiaoyu","iconCodeNight":"xiaoyu"},
     *   {"date":"2022-11-01","iconDay":305,"iconNight":305,"tempMax":"27","tempMin":"19","iconCodeDay":"xiaoyu","iconCodeNight":"xiaoyu"},
     *   {"date":"2022-11-02","iconDay":305,"iconNight":305,"tempMax":"26","tempMin":"21","iconCodeDay":"xiaoyu","iconCodeNight":"xiaoyu"}
     *   ]}
     */

    private String temp;    // 实时温度
    private String tempMin; //最低温度
    private String tempMax; //最高温度
    /**
     * Unlike the String fields beside it, icon is an Integer, so an unset value is null rather
     * than zero.
     */
    private Integer icon;   //  天气图标
    private String iconCode; // 逻辑天气图标
    private String pressure; // 气压
    private String uvIndex; // 紫外线指数
    private String date; // 日期

    /**
     * Altitude may be negative, as in the sample, and is kept as an unparsed string.
     */
    private String altitude; // 海拔高度

    /**
     * In the sample this list has five entries, one of them for the same date as the top-level
     * date field.
     */
    private List<DailyVo> daily; // 每日天气
}
