/*
 * Serializable Lombok bean pairing two strings, Mac and Name.
 */
package com.syrenor.mactivepro.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class WatchVo implements Serializable {
    private String Mac;
    private String Name;
}
