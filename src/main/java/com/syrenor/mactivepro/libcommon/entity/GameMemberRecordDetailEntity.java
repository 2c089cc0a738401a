/*
 * Holds one membership purchase record as plain fields; Lombok @Data generates getters, setters,
 * equals, hashCode and toString.
 */
package com.syrenor.mactivepro.libcommon.entity;

import lombok.Data;

@Data
public class GameMemberRecordDetailEntity {
    String createTime;
    Integer id;
    Integer memberType;
    String orderNo;
    String os;
    String productId;
    Integer status;
    Integer uid;
    String usaPrice;
    String price;
    String way;
}
