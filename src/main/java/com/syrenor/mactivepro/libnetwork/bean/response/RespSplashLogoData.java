package com.syrenor.mactivepro.libnetwork.bean.response;

/** A splash picture (cmd 9401): shown between startTime and endTime, for showTime hours. */
public class RespSplashLogoData {
    public String image;
    public long startTime;
    public long endTime;
    public int showTime;
}
