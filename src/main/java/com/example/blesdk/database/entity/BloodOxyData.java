package com.example.blesdk.database.entity;

import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

public class BloodOxyData {


    @Id(autoincrement = true)
    private Long id;

    private int timeMill;
    private String bloodOxy;
    //是否已经上传，默认是  没有上传
    private boolean isUpload;

    @Generated(hash = 577555963)
    public BloodOxyData(Long id, int timeMill, String bloodOxy, boolean isUpload) {
        this.id = id;
        this.timeMill = timeMill;
        this.bloodOxy = bloodOxy;
        this.isUpload = isUpload;
    }

    @Generated(hash = 1220358486)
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
}
