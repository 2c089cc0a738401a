/*
 * Reports QR code push progress and success; a failure gives an int code, such as the constants
 * below, plus a message.
 */
package lib.tjd.tjd_sdk_lib.callback;

/**
 * <设备端二维码推送回调>
 */
public interface WristbandQrCodePushCallback {


    /**
     * 数据为空,无数据
     */
    int CODE_DATA_NULL=1;

    /**
     * 二维码数据不对
     */
    int CODE_DATA_MISMATCH=2;



    void onProgress(float progress);
    
    void onSuccess();

    void onFailure(int errorCode, String message);

}
