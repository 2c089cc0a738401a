/*
 * Serializable settings holder with Lombok-generated accessors, equality and toString.
 */
package com.syrenor.mactivepro.mcwear.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class DialConfigVo implements Serializable {
    // 是否是GUI
    private boolean isGUI=false;
    // 大小
    private int width =240;
    // 大小
    private int height=284;
    private int lcd=6;
    /**
     * Only field without a default, so it starts null.
     */
    private String bin;
}
