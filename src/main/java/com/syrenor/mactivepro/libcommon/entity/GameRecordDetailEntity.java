/*
 * Holds one game purchase record with the same fields as the membership detail plus game id, image
 * and name; Lombok generates accessors.
 */
package com.syrenor.mactivepro.libcommon.entity;

import lombok.Data;

@Data
public class GameRecordDetailEntity {
    private String createTime;
    private Integer gameId;
    private Integer id;
    private String image;
    private String name;
    private String orderNo;
    private String os;
    private String price;
    private String productId;
    private Integer status;
    private Integer uid;
    private String usaPrice;
    private String way;
}
