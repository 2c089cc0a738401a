/*
 * Serializable activity record carrying counts, totals, a hearts string, a date and a mac; Lombok
 * generates accessors, a builder and both constructors.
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
public class RealtimedataVo implements Serializable {
    private Integer duration;
    private Integer step;
    private Double calories;
    private Double distance;
    private String hearts;
    private String date;
    /**
     * Boxed Long, so it stays null when unset.
     */
    private Long timeStamp;
    private String mac;
}
