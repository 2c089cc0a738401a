package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

/** One step record as the server keeps it (cmd 2502); timeMill is in seconds. */
@Data
public class StepDataServer {
    private long timeMill;
    private int step;
    private int distance;
    private int duration;
    private String calories;
}
