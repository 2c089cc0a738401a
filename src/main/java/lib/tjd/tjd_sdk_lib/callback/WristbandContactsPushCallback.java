/*
 * Reports phone book push progress and success; a failure carries an int code, such as the
 * constants below, and a message.
 */
package lib.tjd.tjd_sdk_lib.callback;

/**
 * <电话薄推送回调>
 */
public interface WristbandContactsPushCallback {


    /**
     * 数据为空,无数据
     */
    int CODE_DATA_NULl=1;

    /**
     * 不允许推送电话薄
     */
    int CODE_CANT_PUSH_CONTACTS=2;




    void onProgress(float progress);
    
    void onSuccess();

    void onFailure(int errorCode, String message);

}
