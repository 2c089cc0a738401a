package lib.tjd.tjd_sdk_lib.manager.pushOrSync.dialOrWall;

import lib.tjd.tjd_sdk_lib.callback.WristbandDialOrWallPushCallback;

/**
 * A dial push: it starts from a file, and sends its next packet each time the last one is written.
 */
public abstract class DialPushService {

    public abstract void startPush(String filePath, String macAddress, WristbandDialOrWallPushCallback callback);

    public abstract void next();
}
