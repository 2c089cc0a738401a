/*
 * Holds the QR kind and its text as two mutable fields that start null, with a getter and setter
 * for each and a toString for logging.
 */
package lib.tjd.tjd_data_lib.data.wristband.qrCode;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandQrCodeEnum;

/**
 * A QR code pushed to the wristband: its kind and the text it encodes.
 */
public class WristbandQrCode extends WristbandData {

    private WristbandQrCodeEnum wristbandQrCodeEnum;
    /**
     * Stored as given; nothing here encodes, measures or limits the text, and null stays null.
     */
    private String content;

    public WristbandQrCodeEnum getWristbandQrCodeEnum() {
        return wristbandQrCodeEnum;
    }

    public void setWristbandQrCodeEnum(WristbandQrCodeEnum wristbandQrCodeEnum) {
        this.wristbandQrCodeEnum = wristbandQrCodeEnum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "WristbandQrCode{" +
                "wristbandQrCodeEnum=" + wristbandQrCodeEnum +
                ", content=" + content +
                '}';
    }
}
