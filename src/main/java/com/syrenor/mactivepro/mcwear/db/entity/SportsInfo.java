/*
 * Serializable Lombok bean holding one sport entry's summary values, with generated accessors,
 * equals, hashCode and toString.
 */
package com.syrenor.mactivepro.mcwear.db.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class SportsInfo implements Serializable {
    private String date;
    private int lc;
    private int bs;
    private int hs;
    private int cal;
    private int type;
    private int map;
    private int pace;
    /**
     * This is a primitive long, so an unset start time reads as 0, not null.
     */
    private long startTime;
    private String heartRateArr;
}
