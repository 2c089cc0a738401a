/*
 * Holds an image path and its selection flag; the package-private fields are reached through
 * Lombok accessors.
 */
package com.syrenor.mactivepro.entity;

import lombok.Data;

@Data
public class PhotoDialBean {
    String path;
    boolean isSelect;
}
