/*
 * Pairs a data string with an int icon type; the generated constructor takes data first, then
 * iconType.
 */
package com.syrenor.mactivepro.mcwear.db.entity;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class SportDeviceItemData implements Serializable {
    private String data;
    private int iconType;
}
