/*
 * Lombok bean for a timed group with a folded flag and child entries, each holding a time, a data
 * string and three integers.
 */
package com.syrenor.mactivepro.entity;

import java.util.List;

import lombok.Data;

@Data
public class WatchAllData {
    private boolean folded;
    private String time;
    private List<ChildData> childDataList;

    @Data
    public static class ChildData {
        private String ChildTime;
        private String data;
        private int maxEcg;
        private int minEcg;
        private int avgEcg;

    }
}
