package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

/** A member's latest figures and place (cmd 8011); each may be missing. */
@Data
public class FamilyMemberData {
    private Integer step;
    private Integer distance;
    private Integer calories;
    private Integer heart;
    private String sleep;
    private Integer bloodoxygen;
    private String bloodpressure;
    private Double lat;
    private Double lon;
}
