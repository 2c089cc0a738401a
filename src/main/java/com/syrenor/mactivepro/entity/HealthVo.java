package com.syrenor.mactivepro.entity;

import lombok.Data;

/** one column of a health report chart: the period it covers, in epoch seconds */
@Data
public class HealthVo {
    private long startTime;
    private long endTime;
}
