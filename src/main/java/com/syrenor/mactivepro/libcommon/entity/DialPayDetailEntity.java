/*
 * Carries one dial payment record as a list row, with accessors generated by Lombok @Data.
 * getItemType passes the type field to a multi-type adapter, so the row layout follows that value.
 */
package com.syrenor.mactivepro.libcommon.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Data;

/**
 * 表盘支付项
 */
@Data
public class DialPayDetailEntity implements Serializable ,MultiItemEntity {
    private int id;
    private String price;
    private String usaPrice;
    private int status;
    private String createtime;
    private String orderId;
    private String imageUrl;
    private int dialType;
    private String dialTypeName;
    private int sizeId;
    private int type;
    private int memberId;
    private int memberType;
    private String usaMemberPrice;

    @Override
    public int getItemType() {
        // A record whose type is never set reports view type 0.
        return type;
    }
}
