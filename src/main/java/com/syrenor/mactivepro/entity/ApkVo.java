/*
 * Serializable pair of a version string and a nullable Integer type, with Lombok-generated
 * accessors.
 */
package com.syrenor.mactivepro.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class ApkVo implements Serializable {
    private String version;
    private Integer type;
}
