package com.velraro.ble.bean

/**
 * Ids 0x00 to 0x03 are payment collection codes and 0x04 to 0x0B are account ID cards. These are
 * plain Int vals, not const.
 */
object QRCodeId {
    /**
     * 微信收款码
     */
    val WEIXIN_COLLECTION_CARD = 0x00

    /**
     * QQ收款码
     */
    val QQ_COLLECTION_CARD = 0x01

    /**
     * 支付宝收款码
     */
    val ALIPAY_COLLECTION_CARD = 0x02

    /**
     * Paypal收款码
     */
    val PAYPAL_COLLECTION_CARD = 0x03

    /**
     * 微信二维码
     */
    val WEIXIN_ID_CARD = 0x04

    /**
     * QQ二维码
     */
    val QQ_ID_CARD = 0x05

    /**
     * Facebook ID
     */
    val FACEBOOK_ID_CARD = 0x06

    /**
     * TWITTER ID
     */
    val TWITTER_ID_CARD = 0x07

    /**
     * Instagram ID
     */
    val INSTAGRAM_ID_CARD = 0x08

    /**
     * Skype ID
     */
    val SKYPE_ID_CARD = 0x09

    /**
     * Line ID
     */
    val LINE_ID_CARD = 0x0A

    /**
     * WhatsApp ID
     */
    val WHATS_ID_CARD = 0x0B
}
