/*
 * Serializable holder for one game's fields; Lombok @Data generates getters, setters, equals,
 * hashCode and toString.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class GameDataBean implements Serializable {

    private String enName;
    private String enRemark;
    private String file;
    private Integer gameId;
    private String image;
    private String name;
    private String remark;
    /**
     * Primitive, so an unset status reads as 0, not null.
     */
    private int status;
}
