/* Stand-in for the MgMobi ad SDK (com.mgmobi), written from the app's calls: no ad service here, so every ad reports that there is none. */
package com.mgmobi.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.mgmobi.interfaces.OnSplashAdListener;

public class MgMobiSDK {
    private static final MgMobiSDK INSTANCE = new MgMobiSDK();

    public static MgMobiSDK getInstance() {
        return INSTANCE;
    }

    public void splash(Activity activity, String adId, ViewGroup container, OnSplashAdListener listener) {
        if (listener != null) listener.onError("no ad");
    }
}
