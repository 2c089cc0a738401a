package lib.tjd.tjd_sdk_lib.manager.pushOrSync;

/**
 * Whether a wallpaper push is under way; while it is, each finished write sends the wallpaper
 * pusher's next packet.
 */
public class WristbandWallpaperPushHelper {

    private static final WristbandWallpaperPushHelper instance = new WristbandWallpaperPushHelper();

    private WristbandWallpaperPushHelper() {
    }

    public static WristbandWallpaperPushHelper getInstance() {
        return instance;
    }

    public boolean isPushing() {
        return WallpaperPushManager.getInstance().isPushDialing();
    }

    public void setPushing(boolean pushing) {
        WallpaperPushManager.getInstance().setPushDialing(pushing);
    }

    public void next() {
        WallpaperPushManager.getInstance().next();
    }
}
