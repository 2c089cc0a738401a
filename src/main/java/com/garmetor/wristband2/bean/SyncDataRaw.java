package com.garmetor.wristband2.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The raw records of one kind the wristband returned in a sync, with the config they were read under.
 */
public class SyncDataRaw {

    private byte dataType;
    private List<byte[]> datas = new ArrayList<>();
    private WristbandConfig config;

    public byte getDataType() {
        return dataType;
    }

    public void setDataType(byte dataType) {
        this.dataType = dataType;
    }

    public List<byte[]> getDatas() {
        return datas;
    }

    public void setDatas(List<byte[]> datas) {
        this.datas = datas;
    }

    public WristbandConfig getConfig() {
        return config;
    }

    public void setConfig(WristbandConfig config) {
        this.config = config;
    }

    @Override
    public String toString() {
        return "SyncDataRaw{" +
                "dataType=" + dataType +
                ", datas=" + datas +
                ", config=" + config +
                '}';
    }
}
