/*
 * Theme background request; type defaults to 0 and size to null until set.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

public class ReqThemeBGVo {

    public int type;
    public String size;


    public void setType(int type) {
        this.type = type;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
