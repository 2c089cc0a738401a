/*
 * Holds one dial record; Lombok's @Data generates getters, setters, equals, hashCode and toString
 * for its seven fields.
 */
package com.syrenor.mactivepro.entity;

import lombok.Data;

@Data
public class MyDialData {
    private String fileUrl;
    private Integer gif;
    private String iamgeUrl;
    private Integer id;
    private String price;
    private String size;
    private Integer status;
}
