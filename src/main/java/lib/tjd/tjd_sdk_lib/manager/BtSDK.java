/*
 * Holds process-wide SDK state: one BtSDK instance carrying a replaceable BtConfig, and a static
 * Context set by init. init must run before anything reads getContext, because the context stays
 * null until then.
 */
package lib.tjd.tjd_sdk_lib.manager;

import android.content.Context;

import lib.tjd.tjd_sdk_lib.cfg.BtConfig;
import lib.tjd.tjd_sdk_lib.utils.ShareUtils;

public final class BtSDK {
    private BtConfig btConfig = new BtConfig();
    public BtConfig getBtConfig() {
        return btConfig;
    }
    public void setBtConfig(BtConfig btConfig) {
        this.btConfig = btConfig;
    }

    private static BtSDK instance = new BtSDK();

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static BtSDK getInstance() {
        return instance;
    }

    public static void init(Context context) {
        BtSDK.context = context;
        ShareUtils.getInstance().init(context);
        afterInit();
    }

    private static void afterInit() {
    }
}
