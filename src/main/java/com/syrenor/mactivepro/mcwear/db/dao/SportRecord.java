package com.syrenor.mactivepro.mcwear.db.dao;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates the accessors. duration and calorie are boxed and the DAO inserts unbox them,
 * so both must be set before insert. distance is rounded there to an int.
 */
@Data
public class SportRecord implements Serializable {

    private Long id;//id
    private int master;//主数据
    private float distance;//距离
    private Long duration;//花费总时间
    private String pathLine;//路线经纬度
    private String stratPoint;//起始点
    private String endPoint;//终点
    private Long startTime;//开始时间
    private Long endTime;//结束时间
    private Double calorie;//卡路里
    private Double speed;//平均速度
    private int distribution;//配速分布
    private String dateTag;//每条数据的日期标记
    private int steps;//步数
    private String str1;//GPS轨迹数据
    private String str2;// 数据来源
    private String str3;//配速数据
    private String str4;//速度数组
    private int type; //运动类型
    private int map;
    //步数集合
    private String bushujihe;
    private int bushumax;//本次活动最大步频
    private int bushuavg;//本次活动总步均步频
    private String heartRateArr;//每次记录心率数组数据
}
