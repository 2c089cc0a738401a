/*
 * Serializable pace record with Lombok-generated accessors.
 */
package com.syrenor.mactivepro.mcwear.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class PaceVo implements Serializable {
    private int idx;
    private int val;
    private int max;
    private int type;
    /**
     * Lombok generates isFast() and setFast() for this flag.
     */
    private boolean isFast;
    private int totalTime;
    private double totalDis;
}
