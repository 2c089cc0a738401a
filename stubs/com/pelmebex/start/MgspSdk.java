/* Stand-in for the MgMobi short-play ad SDK (com.pelmebex.start), written from the app's calls: no ad or video service here, so setting it up reports failure and no ad is ever shown. */
package com.pelmebex.start;

import android.app.Application;

public class MgspSdk {
    private static final MgspSdk INSTANCE = new MgspSdk();

    public static MgspSdk get() {
        return INSTANCE;
    }

    /** There is no service to set up, so this reports failure. */
    public void init(Application application, MgMobiFeedVideoAD ad, MgShortInitSuccess callback) {
        if (callback != null) callback.onFailed();
    }
}
