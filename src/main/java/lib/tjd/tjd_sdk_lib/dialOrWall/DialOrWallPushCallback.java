/*
 * Push events; WallPushManager sends onInit, then onInitReady or onFailure.
 */
package lib.tjd.tjd_sdk_lib.dialOrWall;

public interface DialOrWallPushCallback {
    void onFailure();

    void onInit();

    void onInitReady();

    void onProgress(float f);

    void onSuccess();
}
