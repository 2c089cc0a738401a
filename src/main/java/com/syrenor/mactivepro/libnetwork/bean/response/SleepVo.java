/*
 * Holds one day's sleep summary from a network response as a Serializable value object. Lombok
 * generates accessors, equals/hashCode, a no-argument constructor, an all-argument constructor and
 * a builder.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * The builder leaves the boxed Integer fields null when they are not set, while the primitive
 * timeStamp defaults to 0.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@EqualsAndHashCode
public class SleepVo implements Serializable {
    /*入睡时间*/
    private String fallSleepTime;
    /*醒来时间*/
    private String awakeTime;
    /*清醒次数*/
    private Integer awakeCount;
    /*浅睡时间*/
    private Integer lightDuration;
    /*深睡时间*/
    private Integer deepDuration;
    /*清醒时间*/
    private Integer awakeDuration;
    /*睡眠状态明细*/
    private String details;
    /*当天日期*/
    private String dateTime;
    /*时间戳*/
    private long timeStamp;
}
