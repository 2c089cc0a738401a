package com.syrenor.mactivepro.libcommon.entity;

import java.io.Serializable;

import lombok.Data;

/** A schedule entry (cmds 5120-5122): a title, a type, details and its start (milliseconds). */
@Data
public class ScheduleBean implements Serializable {
    private int id;
    private String title;
    private int type;
    private String details;
    private long startTime;
}
