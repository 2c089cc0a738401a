/*
 * A plain holder for the dial description the wristband reports: a screen value, a tool version
 * string and a list of component entries, each a DialSubBinInfo.
 */
package com.garmetor.wristband2.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The dial the wristband can take: its screen (lcd) and the dial tool version, and the dial components.
 */
public class DialBinInfo {

    private int lcd;
    private String toolVersion;
    /**
     * Starts as an empty, non-null list, so a fresh object can be read and iterated without a null
     * check.
     */
    private List<DialSubBinInfo> subBinList = new ArrayList<>();

    public int getLcd() {
        return lcd;
    }

    public void setLcd(int lcd) {
        this.lcd = lcd;
    }

    public String getToolVersion() {
        return toolVersion;
    }

    public void setToolVersion(String toolVersion) {
        this.toolVersion = toolVersion;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this object
     * directly.
     */
    public List<DialSubBinInfo> getSubBinList() {
        return subBinList;
    }

    /**
     * Keeps the given list by reference; passing null makes the getter return null.
     */
    public void setSubBinList(List<DialSubBinInfo> subBinList) {
        this.subBinList = subBinList;
    }

    @Override
    public String toString() {
        return "DialBinInfo{" +
                "lcd=" + lcd +
                ", toolVersion=" + toolVersion +
                ", subBinList=" + subBinList +
                '}';
    }
}
