package com.syrenor.mactivepro.libdatabase.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class BloodOxyData {
    @Id(autoincrement = true)
    private Long id;
    private long userId;
    private String mac;
    private int timeMill;
    private String bloodOxy;
    private boolean isUpload;

    @Generated(hash = 1735846695)
    public BloodOxyData(Long id, long userId, String mac, int timeMill,
            String bloodOxy, boolean isUpload) {
        this.id = id;
        this.userId = userId;
        this.mac = mac;
        this.timeMill = timeMill;
        this.bloodOxy = bloodOxy;
        this.isUpload = isUpload;
    }

    @Generated(hash = 477236316)
    public BloodOxyData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTimeMill() {
        return timeMill;
    }

    public void setTimeMill(int timeMill) {
        this.timeMill = timeMill;
    }

    public String getBloodOxy() {
        return bloodOxy;
    }

    public void setBloodOxy(String bloodOxy) {
        this.bloodOxy = bloodOxy;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    @Override
    public String toString() {
        return "BloodOxyData{" +
                "id=" + id +
                ", timeMill=" + timeMill +
                ", bloodOxy='" + bloodOxy + '\'' +
                ", isUpload=" + isUpload +
                '}';
    }

    public boolean getIsUpload() {
        return this.isUpload;
    }

    public void setIsUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
