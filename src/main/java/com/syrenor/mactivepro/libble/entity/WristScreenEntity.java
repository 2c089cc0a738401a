package com.syrenor.mactivepro.libble.entity;

import lombok.Data;

/**
 * Raise-to-wake as the watch reports it; times in minutes of the day.
 */
@Data
public class WristScreenEntity {
    private int wristScreenStatus;
    private byte wristScreenInterval;
    private int wristScreenBeginTime;
    private int wristScreenEndTime;
}
