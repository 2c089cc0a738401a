/*
 * Page of timestamped records with paging counters; Lombok @Data generates accessors, equals,
 * hashCode and toString for the outer class.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
public class MoodData {
    private int total;
    private int size;
    private boolean searchCount;
    private List<Records> records;
    private int current;
    private List<String> orders;
    private boolean hitCount;
    private int pages;

    // Boolean accessors keep the "get" prefix instead of Lombok's "is".
    public boolean getSearchCount() {
        return searchCount;
    }

    public boolean getHitCount() {
        return hitCount;
    }

    /**
     * Only getters and setters are generated here, so Records instances compare by identity rather
     * than by field values.
     */
    @Getter
    @Setter
    public static class Records {
        private long timeStamp;
        private int type;
    }
}
