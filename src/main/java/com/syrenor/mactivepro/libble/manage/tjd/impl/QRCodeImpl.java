package com.syrenor.mactivepro.libble.manage.tjd.impl;

import lib.tjd.tjd_data_lib.enums.wristband.WristbandQrCodeEnum;

public class QRCodeImpl {
    /**
     * The QR card screen's TJD codes: 0 WeChat payment, 1 WeChat card, 2 Alipay payment, 3 Alipay
     * card; any other is OTHER.
     */
    public static WristbandQrCodeEnum getEnumByType(int type) {
        switch (type) {
            case 0:
                return WristbandQrCodeEnum.WECHAT_RECEIVING_CODE;
            case 1:
                return WristbandQrCodeEnum.WECHAT_BUSINESS_CARD;
            case 2:
                return WristbandQrCodeEnum.ALIPAY_RECEIVING_CODE;
            case 3:
                return WristbandQrCodeEnum.ALIPAY_BUSINESS_CARD;
            default:
                return WristbandQrCodeEnum.OTHER;
        }
    }
}
