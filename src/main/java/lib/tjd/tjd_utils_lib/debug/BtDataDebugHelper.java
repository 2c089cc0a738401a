package lib.tjd.tjd_utils_lib.debug;

/**
 * Holds the debug listener that sees the device's packets, if one is set.
 */
public class BtDataDebugHelper {

    private static final BtDataDebugHelper instance = new BtDataDebugHelper();

    private BtDebugCallback btDebugCallback;

    private BtDataDebugHelper() {
    }

    public static BtDataDebugHelper getInstance() {
        return instance;
    }

    public BtDebugCallback getBtDebugCallback() {
        return btDebugCallback;
    }

    public void setBtDebugCallback(BtDebugCallback btDebugCallback) {
        this.btDebugCallback = btDebugCallback;
    }
}
