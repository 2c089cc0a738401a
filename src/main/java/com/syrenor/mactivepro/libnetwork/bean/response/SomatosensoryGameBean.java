/*
 * Serializable Lombok bean describing one game entry, with names, image, price and payment fields.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With no final fields, the only constructor is the no-argument one.
 */
@Data
@EqualsAndHashCode
public class SomatosensoryGameBean implements Serializable {

    private String enName;
    private Integer gameId;
    private Integer id;
    private String image;
    private Integer isPay;
    private String name;
    private Integer price;
    private String productId;
    private String usaPrice;

}
