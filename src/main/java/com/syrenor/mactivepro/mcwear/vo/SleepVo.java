/*
 * Serializable sleep record of seven int fields; Lombok generates a builder, getters, setters,
 * equals, hashCode and toString.
 */
package com.syrenor.mactivepro.mcwear.vo;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
public class SleepVo implements Serializable {

    private int sleep_time;        //睡眠时间
    private int deep_sleep_time;   //深睡时间
    private int start_time;        //入睡时间
    private int asleep_time;
    private int end_time;          //结束时间
    private int light_sleep_time;  //浅睡时间
    private int wake_time;         //醒来时间
}
