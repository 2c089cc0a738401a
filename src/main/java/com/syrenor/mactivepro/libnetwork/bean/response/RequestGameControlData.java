/*
 * Wraps a single integer type code with Lombok-generated accessors and equality.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

@Data
public class RequestGameControlData {
    public int type;
}
