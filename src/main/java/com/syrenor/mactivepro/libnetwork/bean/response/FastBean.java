/*
 * Serializable Lombok bean with a type, title, time and week strings, a persistTime int, content
 * and a selection flag.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class FastBean implements Serializable {

    private int type;

    private String title;
    private String startTime;
    private String endTime;
    private String week;

    private int persistTime;

    private String content;

    /**
     * Because the field name starts with "is", Lombok names the accessors isSelect() and
     * setSelect().
     */
    private boolean isSelect;

}
