/*
 * Builds the byte frames that push a phone notification to the wristband. getMsgType turns the
 * message type into a protocol number. packMsgContent splits the UTF-8 text into at most four
 * frames, and packMsgCount builds a short count payload for the same type. Numbers up to 4 use a
 * single-bit type byte and carry 13 text bytes per frame. Higher numbers share type byte 0x10, add
 * a sub-type byte and carry 12 text bytes. Each content frame starts with the header from
 * createPacket, is filled with 0x2E and ends with a CRC-8 from WristbandCRCUtil.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import lib.tjd.tjd_data_lib.data.wristband.notifyMsg.WristbandMessage;
import lib.tjd.tjd_data_lib.data.wristband.notifyMsg.WristbandMessageType;
import lib.tjd.tjd_data_lib.utils.wristband.WristbandCRCUtil;
import lib.tjd.tjd_utils_lib.log.BtLogManager;

/**
 * 信息打包器
 */

public class WristbandNotifyMsgPacker implements BaseWristbandPacker<WristbandMessage> {
    private static WristbandNotifyMsgPacker instance = new WristbandNotifyMsgPacker();

    private WristbandNotifyMsgPacker() {
    }

    public static WristbandNotifyMsgPacker getInstance() {
        return instance;
    }

    /**
     * 消息类型
     *
     * @param messageType 消息类型枚举
     * @return 协议中的消息类型编号，未知类型为-1
     */
    public static int getMsgType(WristbandMessageType messageType) {
        // The returned number also chooses the frame layout in packMsgContent and packMsgCount:
        // values up to 4 use the short header and 5 to 20 use the long header.
        switch (messageType) {
            case MsgTypeCall:
                return 1;
            case MsgTypeSMS:
                return 2;
            case MsgTypeQQ:
                return 3;
            case MsgTypeWechat:
                return 4;
            case MsgTypeFacebook:
                return 5;
            case MsgTypeTwitter:
                return 6;
            case MsgTypeLinkin:
                return 7;
            case MsgTypeWhatsApp:
                return 8;
            case MsgTypeLine:
                return 9;
            case MsgTypeKakaoTalk:
                return 10;
            case MsgTypeFacebookMessenger:
                return 11;
            case MsgTypeInstagram:
                return 12;
            case MsgTypeWhatsAppBusiness:
                return 13;
            case MsgTypeViber:
                return 14;
            case MsgTypeTelegram:
                return 15;
            case MsgTypeSnapchat:
                return 16;
            case MsgTypeZalo:
                return 17;
            case MsgTypeOutlook:
                return 18;
            case MsgTypeSinaWeibo:
                return 19;
            case MsgTypeVK:
                return 20;
            default:
                return -1;
        }
    }

    @Override
    public byte[] packWriteData(WristbandMessage data) {
        return null;
    }

    public List<byte[]> packMsgContent(final WristbandMessage wristbandMessage) {
        List<byte[]> result = new ArrayList<>();
        String content = wristbandMessage.getMessageContent();
        try {
            // Lengths are counted in UTF-8 bytes, so a multi-byte character can be split across
            // two frames.
            byte[] sourceByte = content.getBytes("utf-8");
            int sourcrLength = sourceByte.length;
            BtLogManager.log("消息的总字节长度:" + sourcrLength);

            int thisPartSize;
            int msgType = getMsgType(wristbandMessage.getWristbandMessageType());
            //根据消息类型决定包头格式
            if (msgType <= 4) {
                // In the short-header layout, bytes 0–3 are the header, byte 4 is the frame count,
                // byte 5 is the frame number and the last byte is the CRC, so a frame is the text
                // length plus 7. For example, a 30-byte SMS gives 30/13 = 2 frames plus 1 for the
                // remainder, sized 20, 20 and 11 bytes.
                thisPartSize = 13;
                int maxPack = sourcrLength / thisPartSize;
                if (sourcrLength % thisPartSize != 0) maxPack += 1;
                //最多4包
                if (maxPack > 4) maxPack = 4;
                int endLength = 0;
                //每一次截取能够承受的最大的长度的消息
                int forSoFar = 0;
                int packSize = 0;
                for (int i = 0; i < maxPack; i++) {
                    forSoFar = i * thisPartSize;
                    endLength = sourcrLength - forSoFar;
                    if (endLength >= 13) endLength = 13;
                    packSize = endLength + 7;
                    byte[] thisPacket = createPacket(msgType, packSize);
                    thisPacket[4] = (byte) maxPack;
                    thisPacket[5] = (byte) (i + 1);
                    //                对于最后一次特殊处理
                    if (i == 3) {
                        // A full-size fourth frame (20 bytes) copies only 10 text bytes, leaving
                        // bytes 16 to 18 as 0x2E. A 60-byte text therefore sends bytes 0 to 48 and
                        // leaves the rest out.
                        if (thisPacket.length == 20) {
                            endLength = endLength - 3;
                        }
                    }
                    System.arraycopy(sourceByte, forSoFar, thisPacket, 6, endLength);
                    byte crc8 = WristbandCRCUtil.getCrc8(thisPacket);
                    thisPacket[thisPacket.length - 1] = crc8;
                    result.add(thisPacket);
                }
            } else {
                // The long header adds a sub-type byte at offset 6 and puts the text from offset
                // 7, so a frame is the text length plus 8. For example, a 40-byte text gives 4
                // frames sized 20, 20, 20 and 12.
                thisPartSize = 12;
                int maxPack = sourcrLength / thisPartSize;
                if (sourcrLength % thisPartSize != 0) maxPack += 1;
                //最多4包
                if (maxPack > 4) maxPack = 4;
                int endLength = 0;
                //每一次截取能够承受的最大的长度的消息
                int forSoFar = 0;
                int packSize = 0;
                for (int i = 0; i < maxPack; i++) {
                    forSoFar = i * thisPartSize;
                    endLength = sourcrLength - forSoFar;

                    if (endLength >= 12) endLength = 12;
                    BtLogManager.log("length：" + endLength);

                    packSize = endLength + 8;
                    byte[] thisPacket = createPacket(msgType, packSize);
                    thisPacket[4] = (byte) maxPack;
                    thisPacket[5] = (byte) (i + 1);
                    // The sub-type is the protocol number minus 4; for example, WhatsApp (8) gives
                    // 4.
                    thisPacket[6] = (byte) (msgType - 4);
                    //                对于最后一次特殊处理
                    if (i == 3) {
                        // Here a full fourth frame keeps 9 text bytes, at offsets 7 to 15.
                        if (thisPacket.length == 20) {
                            endLength = endLength - 3;
                        }
                    }
                    System.arraycopy(sourceByte, forSoFar, thisPacket, 7, endLength);
                    byte crc8 = WristbandCRCUtil.getCrc8(thisPacket);
                    thisPacket[thisPacket.length - 1] = crc8;
                    result.add(thisPacket);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    private static byte[] createPacket(int msgType, int packetSize) {
        // Every byte starts as 0x2E, so any room left after the text keeps that value. Callers
        // overwrite the last byte with the CRC after the header is set.
        byte[] result = new byte[packetSize];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) 0x2E;
        }
        result[0] = (byte) 0xAB;
        result[1] = (byte) packetSize;
        result[2] = (byte) 0x17;
        if (msgType <= 4) {
            // Short-header types set one bit each: 1 gives 0x01, 2 gives 0x02, 3 gives 0x04 and 4
            // gives 0x08.
            int another = (int) Math.pow(2, msgType - 1);
            result[3] = (byte) another;
        } else {
            result[3] = (byte) 0x10;
        }
        return result;
    }

    public byte[] packMsgCount(final WristbandMessage wristbandMessage) {
        // The count is fixed at 1. The payload is [type bit, 1] for types up to 4 and [0x10, 1,
        // sub-type] otherwise; for example, WhatsApp gives [0x10, 1, 4].
        int msgCount = 1;
        int msgType = getMsgType(wristbandMessage.getWristbandMessageType());
        byte[] result = null;
        //根据消息类型决定包格式
        if (msgType <= 4) {
            result = new byte[2];
            result[0] = (byte) Math.pow(2, msgType - 1);
        } else {
            result = new byte[3];
            result[0] = 0x10;
            result[2] = (byte) (msgType - 4);
        }
        result[1] = (byte) msgCount;
        return result;
    }
}
