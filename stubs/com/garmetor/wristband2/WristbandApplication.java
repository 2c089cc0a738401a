/* Stand-in for the HeTang wristband SDK (com.garmetor.wristband2; not served): the wristband is a device, not rebuilt. Only the members the app calls. */
package com.garmetor.wristband2;

import android.content.Context;

/** The SDK's entry: set up once with the application, it holds the one wristband manager. */
public class WristbandApplication {
    private static WristbandManager manager;
    private static boolean debug;

    public static synchronized void init(Context context) {
        if (manager == null) manager = new WristbandManager();
    }

    public static void setDebugEnable(boolean enable) {
        debug = enable;
    }

    public static synchronized WristbandManager getWristbandManager() {
        if (manager == null) manager = new WristbandManager();
        return manager;
    }
}
