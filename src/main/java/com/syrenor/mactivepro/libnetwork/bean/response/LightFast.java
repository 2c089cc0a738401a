/*
 * Lombok @Data holder of a type, start and end strings, week array and persistTime.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

@Data
public class LightFast {

    private int type;
    private String startTime;
    private String endTime;
    private String[] week;
    private int persistTime;
}
