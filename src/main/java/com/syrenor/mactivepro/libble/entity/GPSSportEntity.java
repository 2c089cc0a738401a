package com.syrenor.mactivepro.libble.entity;

import lombok.Data;

/**
 * A GPS sport in progress, as the phone and the watch exchange it.
 */
@Data
public class GPSSportEntity {
    private int sportType;
    private int sportHr;
    private int sportTime;
    private int sportSteps;
    private int sportKcal;
    private int sportDistance;
    private int sportSpeed;
    private int sportCadence;
    private int sportStride;
    private int sportValid;
}
