package com.syrenor.mactivepro.libble.entity;

import lombok.Data;

/**
 * The user profile and units sent to the watch.
 */
@Data
public class SyncUserInfo {
    private int age;
    private int height;
    private int weight;
    private int distanceUnit;
    private int temperatureUnit;
    private int stepDistance;
    private int targetStep;
    private int sex;
}
