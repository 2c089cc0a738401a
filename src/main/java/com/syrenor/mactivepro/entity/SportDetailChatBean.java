/*
 * Holds data for a sport detail bar chart: MPAndroidChart bar entries, a ranked list of type/value
 * pairs, and totals that start at zero. Lombok generates the accessors.
 */
package com.syrenor.mactivepro.entity;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

import lombok.Data;

@Data
public class SportDetailChatBean {
    private List<BarEntry> yAxisValues;
    private List<RankBean> rankBeanList;
    private int totalDuration = 0;
    private int totalCal = 0;
    private int totalCount = 0;
    private int totalDistance = 0;
    private int totalStep = 0;
    @Data
    public static class RankBean {
        private Integer type;
        private Integer data;
    }
}
