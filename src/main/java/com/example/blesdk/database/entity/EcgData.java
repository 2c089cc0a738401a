package com.example.blesdk.database.entity;

import java.util.List;

import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

public class EcgData {
    @Id(autoincrement = true)
    private Long id;
    private int timeMill;
    private List<Integer> ecgItems;
    private boolean isUpload;
    private int testTimeMill;
    private String ecgval;

    @Generated(hash = 841851431)
    public EcgData(Long id, int timeMill, List<Integer> ecgItems,
            boolean isUpload, int testTimeMill, String ecgval) {
        this.id = id;
        this.timeMill = timeMill;
        this.ecgItems = ecgItems;
        this.isUpload = isUpload;
        this.testTimeMill = testTimeMill;
        this.ecgval = ecgval;
    }

    @Generated(hash = 992263616)
    public EcgData() {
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

    public List<Integer> getEcgItems() {
        return ecgItems;
    }

    public void setEcgItems(List<Integer> ecgItems) {
        this.ecgItems = ecgItems;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public boolean getIsUpload() {
        return this.isUpload;
    }

    public void setIsUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

    public int getTestTimeMill() {
        return this.testTimeMill;
    }

    public void setTestTimeMill(int testTimeMill) {
        this.testTimeMill = testTimeMill;
    }

    public String getEcgval() {
        return this.ecgval;
    }

    public void setEcgval(String ecgval) {
        this.ecgval = ecgval;
    }
}
