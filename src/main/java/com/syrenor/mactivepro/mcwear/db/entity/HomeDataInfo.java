package com.syrenor.mactivepro.mcwear.db.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One day of the home page's figures: steps, distance (km), minutes, calories and the heart rates
 * seen that day (comma-separated); isUpload tells whether the server has the day.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class HomeDataInfo {
    private String date;
    private int steps;
    private double distance;
    private int duration;
    private int kcal;
    private String hearts;
    private long timeMill;
    private boolean isUpload;
}
