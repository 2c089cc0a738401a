package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

/** One sport record as the server keeps it (cmd 2202), in the fields of SportDetailData. */
@Data
public class RunDataServer {
    private long id;
    private int type;
    private long timeStamp;
    private int source;
    private String dateTime;
    private int distance;
    private int step;
    private int duration;
    private double calories;
    private int heartRate;
    private int pace;
    private int maxStride;
    private int feel;
    private String coordinateArr;
    private String heartRateArr;
    private String paceArr;
    private String cadenceArr;
    private String speedArr;
}
