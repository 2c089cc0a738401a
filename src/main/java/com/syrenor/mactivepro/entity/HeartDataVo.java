/*
 * Serializable pair of an int type and a range string, with Lombok-generated accessors.
 */
package com.syrenor.mactivepro.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class HeartDataVo implements Serializable {
    private int type;

    private String range;
}
