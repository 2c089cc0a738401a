/*
 * Holds a payment method name, an icon resource id and a checked flag; Lombok supplies accessors.
 */
package com.syrenor.mactivepro.entity;

import lombok.Data;

@Data
public class DialPayMethodEntity {
    private boolean checked;
    private String payMethod;
    private int resId;
}
