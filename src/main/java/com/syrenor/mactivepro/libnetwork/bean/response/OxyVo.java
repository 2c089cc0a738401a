/*
 * Serializable value built through Lombok's builder or either constructor; Integer fields left
 * unset stay null, while the primitive timeStamp falls back to 0.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class OxyVo implements Serializable {
    private Integer id;
    private Integer max;
    private Integer min;
    private Integer avg;
    private String details;
    private String dateTime;
    private long timeStamp;

}
