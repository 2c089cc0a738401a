/*
 * Holds one row with price and change stored as strings, plus a boolean flag.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class RespStockData implements Serializable {

    /**
     * changePercent : -0.0045
     * code : AAPL
     * companyName : 苹果
     * currentPrice : 199.85
     * isChecked : false
     */

    public String changePercent;
    public String code;
    public String companyName;
    public String currentPrice;
    /**
     * Lombok gives this field the accessors isChecked() and setChecked(), dropping the prefix for
     * the setter.
     */
    public boolean isChecked;
}
