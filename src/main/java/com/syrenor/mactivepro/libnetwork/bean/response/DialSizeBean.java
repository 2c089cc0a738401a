/*
 * Fields are public, yet @Data still generates getters and setters, so callers can use either form
 * of access.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

@Data
public class DialSizeBean {

    public int id;

    public String remark;

    public String reducedSize;

    public float topRake;

    public float downRake;

    public float reducedRake;

}
