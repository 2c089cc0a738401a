/*
 * Serializable step summary whose counters start at zero, with mile held as the text "0" and a
 * step target of 10000.
 */
package com.syrenor.mactivepro.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class RunDataVo implements Serializable {
    private int type;
    private int step = 0;
    private int actualDay = 0;
    private String mile = "0";
    private int avgStep = 0;
    private int targetStep = 10000;
}
