/*
 * Reports progress and outcome of a wristband dial or wallpaper push.
 */
package lib.tjd.tjd_sdk_lib.callback;

/**
 * <手环表盘或壁纸推送回调>
 */
public interface WristbandDialOrWallPushCallback {

    void onProgress(float progress);

    void onSuccess();

    void onFailure();
}
