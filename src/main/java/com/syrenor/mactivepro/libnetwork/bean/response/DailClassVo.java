package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class DailClassVo implements Serializable {
    /**
     * id : 1
     * number : 134
     * deviceType : 299
     * dialType : 1
     * adpterType : 0
     * dialTypeName : test
     * dialTypeNameEn : test
     * adpterTypeName : 安卓8/9
     * size : 123.45X345.56
     * lcd : A
     */

    private Integer id;
    /**
     * Boxed Integers stay null when unset, so check them before unboxing.
     */
    private Integer number;
    private String iamgeUrl;
    private String fileUrl;
    private Integer deviceType;
    private Integer dialType;
    private Integer adpterType;
    private String deviceTypeName;
    private String dialTypeName;
    private String dialTypeNameEn;
    private String adpterTypeName;
    /**
     * Text like 123.45X345.56: two decimals joined by uppercase X, so split before parsing.
     */
    private String size;
    private String lcd;


}
