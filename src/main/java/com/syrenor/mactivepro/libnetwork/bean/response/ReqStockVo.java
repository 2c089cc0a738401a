/*
 * Request carrying a single code string, null until setCode or direct assignment.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

public class ReqStockVo {

    public String code;

    public void setCode(String code) {
        this.code = code;
    }

}
