/*
 * Holds an int type with high, low and explanation strings; Lombok generates accessors and
 * equality.
 */
package com.syrenor.mactivepro.entity;

import lombok.Data;

@Data
public class BPExplainData {

    private int type;
    private String high;
    private String low;
    private String explain;
}
