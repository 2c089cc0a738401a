/*
 * Serializable sleep explanation holding text, a reference, a status code and a sleep value.
 */
package com.syrenor.mactivepro.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class SleepExplain implements Serializable {
    private String data;
    private String reference;
    private int status;
    /**
     * Lombok still generates getSleepData() and setSleepData() for this capitalised field.
     */
    private int SleepData;
}
