/*
 * Records four device capability flags, each false until its setter is called. An object whose
 * setters were never called therefore reports no support for any of the four.
 */
package lib.tjd.tjd_data_lib.data.wristband.otherFunction;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

/**
 * 手环 WristbandOtherFunction<br/>
 * 是 其他 功能项的数据结构
 */
public class WristbandOtherFunction extends WristbandData {
    /**
     * 是否 支持 设备二维码
     */
    private boolean isSupportDeviceQrCode = false;

    /**
     * 是否 支持 音乐传输
     */
    private boolean isSupportMusicTransport = false;

    /**
     * 是否 支持 双备OTA
     */
    private boolean isSupportDoubleBakOTA = false;

    /**
     * 是否 支持通话结束提醒
     */
    private boolean isSupportEndCallRemind = false;

    public boolean isSupportDeviceQrCode() {
        return isSupportDeviceQrCode;
    }

    public boolean isSupportDoubleBakOTA() {
        return isSupportDoubleBakOTA;
    }

    public boolean isSupportEndCallRemind() {
        return isSupportEndCallRemind;
    }

    public boolean isSupportMusicTransport() {
        return isSupportMusicTransport;
    }

    /**
     * The setters drop the leading "is" from the field name, following the JavaBean naming for
     * booleans, so isSupportDeviceQrCode pairs with setSupportDeviceQrCode.
     */
    public void setSupportDeviceQrCode(boolean supportDeviceQrCode) {
        isSupportDeviceQrCode = supportDeviceQrCode;
    }

    public void setSupportDoubleBakOTA(boolean supportDoubleBakOTA) {
        isSupportDoubleBakOTA = supportDoubleBakOTA;
    }

    public void setSupportEndCallRemind(boolean supportEndCallRemind) {
        isSupportEndCallRemind = supportEndCallRemind;
    }

    public void setSupportMusicTransport(boolean supportMusicTransport) {
        isSupportMusicTransport = supportMusicTransport;
    }
}
