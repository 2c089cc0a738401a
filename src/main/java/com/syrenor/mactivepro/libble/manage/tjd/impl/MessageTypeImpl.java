/*
 * Translates an integer notification source code into the wristband library's message type so
 * notifications can be labelled on the device. Codes are sparse and listed out of numeric order,
 * and anything unmapped is reported as SMS.
 */
package com.syrenor.mactivepro.libble.manage.tjd.impl;

import lib.tjd.tjd_data_lib.data.wristband.notifyMsg.WristbandMessageType;

public class MessageTypeImpl {
    /**
     * Only the twenty listed codes have their own constant. Gaps such as 2, 4 to 6, 8, 11 to 13,
     * 21, 23 and 25 all fall to the default, and case order has no effect on the result.
     */
    public static WristbandMessageType getMessageType(int msgType) {
        switch (msgType) {
            case 1:
                return WristbandMessageType.MsgTypeCall;
            case 3:
                return WristbandMessageType.MsgTypeSMS;
            case 15:
                return WristbandMessageType.MsgTypeTwitter;
            case 16:
                return WristbandMessageType.MsgTypeFacebook;
            case 10:
                return WristbandMessageType.MsgTypeWhatsApp;
            case 27:
                return WristbandMessageType.MsgTypeLinkin;
            case 9:
                return WristbandMessageType.MsgTypeWechat;
            case 14:
                return WristbandMessageType.MsgTypeLine;
            case 7:
                return WristbandMessageType.MsgTypeQQ;
            case 18:
                return WristbandMessageType.MsgTypeInstagram;
            case 28:
                return WristbandMessageType.MsgTypeWhatsAppBusiness;
            case 30:
                return WristbandMessageType.MsgTypeOutlook;
            case 20:
                return WristbandMessageType.MsgTypeKakaoTalk;
            case 29:
                return WristbandMessageType.MsgTypeZalo;
            case 24:
                return WristbandMessageType.MsgTypeTelegram;
            case 17:
                return WristbandMessageType.MsgTypeFacebookMessenger;
            case 31:
                return WristbandMessageType.MsgTypeVK;
            case 26:
                return WristbandMessageType.MsgTypeSnapchat;
            case 19:
                return WristbandMessageType.MsgTypeSinaWeibo;
            case 22:
                return WristbandMessageType.MsgTypeViber;
            // Unknown sources are shown as SMS, so code 3 and, for example, code 2 give identical
            // results. A new app source needs its own case to be told apart.
            default:
                return WristbandMessageType.MsgTypeSMS;
        }


    }
}
