/*
 * Time and coordinate strings; the Lombok constructor takes them in time, lon, lat order.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

@Data
@AllArgsConstructor
@ToString
public class ReqChurchVo {
    public String time;
    public String lon;
    public String lat;
}
