package com.syrenor.mactivepro.libble.entity;

import lombok.Data;

/**
 * The sedentary reminder as the watch reports it; times in minutes of the day.
 */
@Data
public class LongSitEntity {
    private int longSitStatus;
    private int longSitInterval;
    private int longSitBeginTime;
    private int longSitEndTime;
}
