/*
 * Serializable Lombok bean with an id, an integer status, price kept as text rather than a number,
 * a description and two URL strings.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class DialPayStateEntity implements Serializable {

    private int id;
    private int status;
    private String price;
    private String desc;
    private String fileUrl;
    private String imageUrl;
}
