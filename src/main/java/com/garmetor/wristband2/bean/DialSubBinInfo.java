/*
 * A plain holder pairing a dial component's number with its size in bytes, read and written
 * through getters and setters with no checks.
 */
package com.garmetor.wristband2.bean;

/**
 * One component of a dial: its number and size in bytes.
 */
public class DialSubBinInfo {

    private int dialNum;
    /**
     * Any int is accepted, including zero or negative, as nothing here validates it.
     */
    private int binSize;

    public int getDialNum() {
        return dialNum;
    }

    public void setDialNum(int dialNum) {
        this.dialNum = dialNum;
    }

    public int getBinSize() {
        return binSize;
    }

    public void setBinSize(int binSize) {
        this.binSize = binSize;
    }

    @Override
    public String toString() {
        return "DialSubBinInfo{" +
                "dialNum=" + dialNum +
                ", binSize=" + binSize +
                '}';
    }
}
