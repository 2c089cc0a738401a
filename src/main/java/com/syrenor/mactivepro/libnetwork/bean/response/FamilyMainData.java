package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

/**
 * A family member on the family page (cmd 8005): today's figures, which may be missing, and the
 * sharing state. isAdd marks the page's own "add a member" entry.
 */
@Data
public class FamilyMainData {
    private long uid;
    private String avatar;
    private String userRemark;
    private String email;
    private Integer step;
    private Integer distance;
    private Integer calories;
    private String stepStatus;
    private int msgNum;
    public boolean isAdd;
}
