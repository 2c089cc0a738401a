/*
 * Lombok bean holding an image resource id, a name and minute and second strings, plus public diff
 * and checked fields.
 */
package com.syrenor.mactivepro.entity;

import lombok.Data;

@Data
public class WorshipItem {
    public WorshipItem(int imgResId, String name, String timeMinutes, String timeSeconds) {
        this.imgResId = imgResId;
        this.name = name;
        this.timeMinutes = timeMinutes;
        this.timeSeconds = timeSeconds;
    }

    private int imgResId;
    private String name;
    private String timeMinutes, timeSeconds;
    /**
     * The constructor leaves these and the two diff strings at their defaults: 0, false and null.
     */
    public int timeDiff;
    public boolean isChecked;
    private String timeMinutesDiff, timeSecondsDiff;


}
