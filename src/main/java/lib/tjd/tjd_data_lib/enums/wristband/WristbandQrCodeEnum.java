/*
 * Lists the kinds of QR code the watch displays: payment-receiving and business-card codes for two
 * services, plus OTHER for the rest.
 */
package lib.tjd.tjd_data_lib.enums.wristband;

/**
 * 功能：手表端需要展示的二维码
 *
 * */

public enum WristbandQrCodeEnum {

    WECHAT_RECEIVING_CODE,          //微信收款码
    WECHAT_BUSINESS_CARD,           //微信名片码

    ALIPAY_RECEIVING_CODE,          //支付宝收款码
    ALIPAY_BUSINESS_CARD,           //支付宝名片码

    OTHER,                          //其他二维码（除去以上提到的列表）

}
