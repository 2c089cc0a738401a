/*
 * Serializable Lombok bean holding three string fields of a payment response, with generated
 * accessors, equals and toString.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class DialALiPayEntity implements Serializable {

    private String bizContent;
    private String nonceStr;
    private String prepayid;
}
