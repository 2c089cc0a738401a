package com.syrenor.mactivepro.libble.entity;

import lombok.Data;

/**
 * The drink-water reminder as the watch reports it; times in minutes of the day.
 */
@Data
public class DrinkWaterEntity {
    private int drinkWaterStatus;
    private int drinkWaterInterval;
    private int drinkWaterBeginTime;
    private int drinkWaterEndTime;
}
