/*
 * Splits QR code text into a list of complete frames, each carrying up to 14 content bytes. Each
 * frame has a fixed header, its own length, command 0x50, a type code, the total frame count and a
 * 1-based sequence number. The frames are built here directly, so the header set through
 * WristbandCommandPacker does not apply, and no CRC byte is appended. The single-frame
 * packWriteData path returns null.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import lib.tjd.tjd_data_lib.data.wristband.qrCode.WristbandQrCode;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandQrCodeEnum;
import lib.tjd.tjd_utils_lib.log.BtLogManager;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

/**
 * 二维码数据打包器
 * <p>
 * 单例模式
 */
public class WristbandQrCodePacker implements BaseWristbandPacker<WristbandQrCode> {

    /**
     * 数据块大小（byte）
     */
    private static final int CHUNK_SIZE = 14;

    /**
     * 把二维码的枚举层次转换为packQrCodeContent方法用到的typeCode层次
     *
     * @param wqce 二维码类型枚举
     * @return 二维码类型码
     */
    private int toTypeCode(WristbandQrCodeEnum wqce) {
        // A null enum or any value outside the four listed cases maps to 4.
        int typeCode = 0; //二维码类型:0:微信收款二维码,1:微信名片,2:支付宝收款吗,3:支付宝名片,其他:4
        if (wqce == null) return 4;

        switch (wqce) {
            case WECHAT_RECEIVING_CODE:
                typeCode = 0;
                break;
            case WECHAT_BUSINESS_CARD:
                typeCode = 1;
                break;
            case ALIPAY_RECEIVING_CODE:
                typeCode = 2;
                break;
            case ALIPAY_BUSINESS_CARD:
                typeCode = 3;
                break;
            default:
                typeCode = 4;
        }
        return typeCode;
    }

    /**
     * 把二维码内容拆分为多个数据包
     *
     * @param wristbandQrCode 二维码对象
     */
    public List<byte[]> packQrCodeContent(WristbandQrCode wristbandQrCode) {
        // Returns null rather than an empty list when the object, its type or its text is missing.
        if (wristbandQrCode == null || wristbandQrCode.getWristbandQrCodeEnum() == null || TextUtils.isEmpty(wristbandQrCode.getContent())) {
            return null;
        }
        // Bytes come from the default charset, so non-ASCII text yields more bytes than
        // characters, which the log line below shows.
        byte[] bytes = wristbandQrCode.getContent().getBytes();
        BtLogManager.log("二维码数据是:" + BtUtil.byte2HexStr(bytes));
        BtLogManager.log("qrCodeText = " + wristbandQrCode.getContent().length() + ",bytes = " + bytes.length);
        List<byte[]> sdkPacketList = new ArrayList<>();
        int sizeChunk = CHUNK_SIZE;//数据包大小
        // This is a ceiling division: 30 bytes give 30 / 14 = 2 with a remainder, so 3 chunks.
        int MAX_CHUNK = bytes.length / sizeChunk;
        if (bytes.length % sizeChunk != 0) {
            MAX_CHUNK += 1;
        }
        int typeCode = toTypeCode(wristbandQrCode.getWristbandQrCodeEnum()); //二维码类型:0:微信收款二维码,1:微信名片,2:支付宝收款吗,3:支付宝名片,其他:4
        if (typeCode == -1) {
            BtLogManager.log("二维码类型未选择！！！");
        }
        int lastLength;
        // Every chunk but the last is a full 14 bytes, in a 20-byte frame. The frame count and
        // sequence are single bytes, so the byte values stay correct only up to 255 chunks.
        for (int i = 0; i < MAX_CHUNK - 1; i++) {
            byte[] data = new byte[sizeChunk + 6];
            data[0] = -85;//帧头
            data[1] = (byte) (sizeChunk + 6);//长度
            data[2] = 0x50;//CMD
            data[3] = (byte) typeCode;
            data[4] = (byte) MAX_CHUNK;//包数量
            data[5] = (byte) (i + 1);//包序号
            System.arraycopy(bytes, i * sizeChunk, data, 6, sizeChunk);
            sdkPacketList.add(data);
        }
        // The last chunk holds what is left. For 30 bytes, lastIndex = 28, lastLength = 2, and the
        // frame is 8 bytes with sequence 3; for exactly 28 bytes it is a full 14.
        int lastIndex = (MAX_CHUNK - 1) * sizeChunk;
        lastLength = bytes.length - lastIndex;
        if (lastLength > 0) {
            byte[] data = new byte[lastLength + 6];
            data[0] = -85;//帧头
            data[1] = (byte) (lastLength + 6);//长度
            data[2] = 0x50;//CMD
            data[3] = (byte) typeCode;
            data[4] = (byte) MAX_CHUNK;//包数量
            data[5] = (byte) MAX_CHUNK;//包序号
            System.arraycopy(bytes, lastIndex, data, 6, lastLength);
            sdkPacketList.add(data);
        }
        return sdkPacketList;
    }

    /**
     * Returns null, because multi-frame output is produced only by packQrCodeContent.
     */
    @Override
    public byte[] packWriteData(WristbandQrCode data) {
        return null;
    }

    private static WristbandQrCodePacker instance = new WristbandQrCodePacker();

    private WristbandQrCodePacker() {
    }

    public static WristbandQrCodePacker getInstance() {
        return instance;
    }
}
