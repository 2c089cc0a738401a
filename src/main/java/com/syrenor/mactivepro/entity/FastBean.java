/*
 * Mutable holder for a numeric type, a title and content text.
 */
package com.syrenor.mactivepro.entity;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString here.
 */
@Data
public class FastBean {

    private int type;
    private String title;
    private String content;


    public FastBean(){
        super();
    }


}
