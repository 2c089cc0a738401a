/*
 * Holds an int color with title, describe and details strings; Lombok generates accessors and
 * equality.
 */
package com.syrenor.mactivepro.entity;

import lombok.Data;

@Data
public class HeartSetBean {
    private int color;
    private String title;
    private String describe;
    private String details;
}
