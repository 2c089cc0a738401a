package com.syrenor.mactivepro.libble.entity;

import lombok.Data;

/**
 * A music, e-book or recording file stored on the watch.
 */
@Data
public class BleBigFileEntity {
    private int curId;
    private int totalId;
    private String name;
    private int time;
}
