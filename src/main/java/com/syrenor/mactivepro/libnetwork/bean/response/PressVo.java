/*
 * Serializable pressure record; Lombok supplies accessors, equality, a builder, and no-arg and
 * all-args constructors.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PressVo implements Serializable {
    private Integer maxSBP;
    private Integer minSBP;
    private Integer avgSBP;
    private Integer maxDBP;
    private Integer minDBP;
    private Integer avgDBP;
    private String details;
    private String dateTime;
    /**
     * Primitive, so an unset value reads 0, whereas the Integer fields read null.
     */
    private long timeStamp;

}
