package com.syrenor.mactivepro.libble.entity;

import lombok.Data;

/**
 * Do-not-disturb as the watch reports it; times in minutes of the day.
 */
@Data
public class DisturbEntity {
    private byte disturbStatus;
    private byte disturbInterval;
    private int disturbBeginTime;
    private int disturbEndTime;
}
