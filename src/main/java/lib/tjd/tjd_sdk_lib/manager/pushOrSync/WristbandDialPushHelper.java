package lib.tjd.tjd_sdk_lib.manager.pushOrSync;

import lib.tjd.tjd_sdk_lib.manager.pushOrSync.dialOrWall.DialPushService;

/**
 * Whether a dial push is under way; while it is, each finished write sends the next packet of the
 * dial pusher.
 */
public class WristbandDialPushHelper {

    private static final WristbandDialPushHelper instance = new WristbandDialPushHelper();

    private final DialPushService pushService = new TjdPushImpl();
    private boolean pushing = false;

    private WristbandDialPushHelper() {
    }

    public static WristbandDialPushHelper getInstance() {
        return instance;
    }

    public DialPushService getPushService() {
        return pushService;
    }

    public boolean isPushing() {
        return pushing;
    }

    public void setPushing(boolean pushing) {
        this.pushing = pushing;
    }

    public void next() {
        pushService.next();
    }
}
