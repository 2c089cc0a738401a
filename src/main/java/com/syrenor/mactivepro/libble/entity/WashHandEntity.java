package com.syrenor.mactivepro.libble.entity;

import lombok.Data;

/**
 * The hand-washing reminder as the watch reports it; times in minutes of the day.
 */
@Data
public class WashHandEntity {
    private byte washHandStatus;
    private byte washHandInterval;
    private int washHandBeginTime;
    private int washHandEndTime;
}
