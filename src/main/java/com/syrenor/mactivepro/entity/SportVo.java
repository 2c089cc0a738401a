package com.syrenor.mactivepro.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class SportVo implements Serializable {
    private Integer type;//运动类型
    private Long id;//id
    private String distance;//距离
    private int distanceUnitM;//距离单位
    /**
     * Milliseconds, kept as text like the other numeric fields here.
     */
    private String duration;//时长 毫秒
    private String startTime;//开始时间
    private String timeTag;//数据标签
    private Long endTime;//结束时间
    private String calorie;//卡路里
    private String speed;//速度
    private String distribution;//分配
    private String gps;//gps
    private String paces;
    private int heartrate = 0;//心率
    private String heartratearray;//心率数组
    private int step;//步数
    /**
     * Lombok strips the is prefix, so the accessors are isApp() and setApp().
     */
    private boolean isApp = false;//0设备数据 1app计步数据
    private String bp_avg;//平均血压
    private float sd_avg;//平均步频
    private float sd_max;//最大步频
    private String heartRateArr;//心率仪数组
}
