/*
 * Lombok's @Data supplies accessors. heartRateArr and date are kept as strings rather than parsed
 * values.
 */
package com.syrenor.mactivepro.libble.entity;

import lombok.Data;

/**
 * A sport record synced from the watch.
 */
@Data
public class BleSportDetailsData {
    private int model;
    private int heartRate;
    private String heartRateArr;
    private int timeMill;
    private String date;
    private int duration;
    private int stepNum;
    private int kcal;
    private int distance;
}
