/*
 * Serializable sleep summary, created through Lombok's builder(), holding per-record times plus
 * three averages.
 */
package com.syrenor.mactivepro.mcwear.vo;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class SleepAnalyseVo implements Serializable {
    private int idx;//第几条数据
    private int sleep_time;
    private int yesterday_sleep_time;
    private int awoken_time;
    private int wake_time;

    /**
     * Deep, light and total times are stored separately; nothing here derives the total from the
     * other two.
     */
    private int deep_sleep_time;
    private int light_sleep_time;
    private int total_sleep_time;
    //平均值
    private int avg_sleep_time;//睡眠时间
    private int avg_asleep_time;//入睡时间
    private int avg_awoken_time;//睡醒时间
}
