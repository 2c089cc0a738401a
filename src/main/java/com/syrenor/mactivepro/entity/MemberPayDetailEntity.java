/*
 * Serializable record of one membership purchase: member, membership type, order time, payment
 * way, product name and prices.
 */
package com.syrenor.mactivepro.entity;

import java.io.Serializable;

@lombok.Data
public class MemberPayDetailEntity implements Serializable {
   private String memberId;
    private Integer memberType;//会员类型
    private Integer orderTime;
    private String way;//支付方式
    private String name;//商品名称
    private double price;//商品价格
    private double usaPrice;//商品美元价格
}
