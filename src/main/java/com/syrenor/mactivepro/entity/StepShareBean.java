/*
 * Lombok bean that pairs an int drawable value with a selection flag.
 */
package com.syrenor.mactivepro.entity;

import lombok.Data;

@Data
public class StepShareBean {
    private int drawable;
    private boolean isSelect;

}
