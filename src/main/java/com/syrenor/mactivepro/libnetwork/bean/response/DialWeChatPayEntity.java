/*
 * Carries the values a WeChat SDK payment call takes: nonce, timestamp, prepay id, order id,
 * merchant id and signature.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

/**
 * appId and packageValue come from field initializers, so every new instance has them before any
 * setter runs; appid is a separate field and is not merged with appId.
 */
@Data
public class DialWeChatPayEntity {

    /**
     * SDK需要 绑定应用
     */
    private String appId = "YOUR_WECHAT_APP_ID";
    /**
     * 微信返回 appid
     */
    private String appid;

    /**
     * SDK需要 微信支付标识
     */
    private String packageValue = "Sign=WXPay";

    /**
     * 随机字符串
     */
    private String nonceStr;

    /**
     * 时间戳
     */
    private String timestamp;

    /**
     * Prepay_id标识
     */
    private String prepayid;

    /**
     * 商户订单号
     */
    private String orderid;

    /**
     * 签名
     */
    private String sign;

    /**
     * 商户号
     */
    private String mechid;
}
