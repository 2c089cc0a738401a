/*
 * Groups real-time readings as strings; with no constructor or accessors, every field stays null.
 */
package com.syrenor.mactivepro.libble.entity;

public class RealTimeEntity {
    private String heartRate;
    private String step;
    private String temperature;
    private String sleepData;
    private String pressure;
    private String oxData;
    private String ecgData;
}
