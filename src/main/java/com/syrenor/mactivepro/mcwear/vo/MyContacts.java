/*
 * Serializable contact record with Lombok-generated accessors.
 */
package com.syrenor.mactivepro.mcwear.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class MyContacts implements Serializable {
    private String idx;
    private String name;
    private String note;
    private String phone;
    /**
     * Starts false; Lombok exposes it as isSel() and setSel().
     */
    private boolean sel=false;
}
