/*
 * Describes one device found in a Bluetooth scan: its identifying strings, MAC, name, signal
 * strength and scan record as a string. It is Serializable so it can be passed around whole, and
 * its natural order puts the strongest signal first.
 */
package com.syrenor.mactivepro.libble.entity;

import java.io.Serializable;

public class BLEDevice implements Serializable, Comparable<BLEDevice> {
    private String planName;
    private String identify;
    private String model;
    private String projectNo; //项目编号
    private String mac;
    private String name;
    private int rssi;
    private String scanRecord;

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public String getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(String scanRecord) {
        this.scanRecord = scanRecord;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    @Override
    public int compareTo(BLEDevice o) {
        // 根据信号强度降序排序
        return Integer.compare(o.rssi, rssi);
    }

    @Override
    public String toString() {
        return "BLEDevice{" +
                "planName='" + planName + '\'' +
                ", identify='" + identify + '\'' +
                ", model='" + model + '\'' +
                ", projectNo='" + projectNo + '\'' +
                ", mac='" + mac + '\'' +
                ", name='" + name + '\'' +
                ", rssi=" + rssi +
                ", scanRecord='" + scanRecord + '\'' +
                '}';
    }
}
