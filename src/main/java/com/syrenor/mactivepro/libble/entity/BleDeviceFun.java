/*
 * Holds the bound watch's screen sizes and capability flags. Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString. Some support fields are bytes and others booleans, so
 * byte fields must be compared against values rather than used directly as conditions.
 */
package com.syrenor.mactivepro.libble.entity;

import java.util.List;

import lombok.Data;

/**
 * Functions and screen of the bound watch, as its function report (command 0x79) gives them.
 */
@Data
public class BleDeviceFun {
    /**
     * The lcd and preview sizes are separate fields, so a preview can be sized apart from the real
     * screen.
     */
    private int lcdHeight;
    private int lcdWidth;
    private int previewHeight;
    private int previewWidth;
    private byte lcdType;
    private byte supportMap;
    private byte supportLyric;
    private boolean video;
    private boolean noTime;
    private boolean supportCustomDial;
    private boolean supportDialLibrary;
    private boolean supportBtPhone;
    private boolean supportFindPhone;
    private boolean supportFindWatch;
    private byte supportHr;
    private byte supportBp;
    private byte supportBo2;
    private byte supportEcg;
    private byte supportTemp;
    private byte supportAlarm;
    private byte supportSchedule;
    private boolean supportLongSit;
    private boolean supportDrinkWater;
    private boolean supportWashHand;
    private boolean supportWeather;
    private boolean supportWomenHealth;
    private boolean supportMedic;
    private boolean healthQrcode;
    private boolean supportGpsSport;
    private byte supportUserHeadLogo;
    /**
     * Has no initializer, so games stays null until a setter assigns it.
     */
    private List<Integer> games;
}
