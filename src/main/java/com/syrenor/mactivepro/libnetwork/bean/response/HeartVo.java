/*
 * Serializable timestamp and avg pair; Lombok @Data generates its accessors.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class HeartVo implements Serializable {

    private long timeStamp;
    private String avg;

}
