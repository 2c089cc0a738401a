/*
 * Holds a type label with low and high values, all as strings; Lombok generates accessors.
 */
package com.syrenor.mactivepro.entity;

import lombok.Data;

@Data
public class HeartExplainData {
    private String type;
    private String lowData;
    private String highData;
}
