/*
 * Holds one watch-face category: its type, title, dial list and count, plus the saved scroll
 * offset and position.
 */
package com.syrenor.mactivepro.mcwear.db.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 表盘分类
 */
@Data
public class DialClass implements Serializable {

    private Integer type;
    private String title;
    private List<ClockDial> clockDialList;
    private int count;
    public int scrollOffset;
    public int scrollPosition;
}
