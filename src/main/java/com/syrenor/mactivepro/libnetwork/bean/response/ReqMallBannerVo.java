/*
 * Banner type request; type defaults to 0 until setType runs.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

public class ReqMallBannerVo {

    public int type;

    public void setType(int type) {
        this.type = type;
    }
}
