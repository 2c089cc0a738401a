package lib.tjd.tjd_data_lib.data.wristband.notifyMsg;

/**
 * The kind of a message pushed to the wristband: a call, an SMS or the app it came from.
 */
public enum WristbandMessageType {
    MsgTypeCall,
    MsgTypeSMS,
    MsgTypeWechat,
    MsgTypeQQ,
    MsgTypeFacebook,
    MsgTypeTwitter,
    MsgTypeWhatsApp,
    MsgTypeLinkin,
    MsgTypeLine,
    MsgTypeInstagram,
    MsgTypeWhatsAppBusiness,
    MsgTypeOutlook,
    MsgTypeKakaoTalk,
    MsgTypeZalo,
    MsgTypeTelegram,
    MsgTypeFacebookMessenger,
    MsgTypeVK,
    MsgTypeSnapchat,
    MsgTypeSinaWeibo,
    MsgTypeViber
}
