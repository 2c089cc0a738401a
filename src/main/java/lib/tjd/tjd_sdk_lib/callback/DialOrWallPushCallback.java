/*
 * Reports progress and outcome of a dial or wallpaper push.
 */
package lib.tjd.tjd_sdk_lib.callback;

/**
 * <设备端表盘或壁纸推送回调>
 */
public interface DialOrWallPushCallback {
    
    void onProgress(float progress);
    
    void onSuccess();
    
    void onFailure();
}
