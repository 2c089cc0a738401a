/* Stand-in for the MgMobi ad SDK (com.mgmobi), written from the app's calls: no ad service here, so every ad reports that there is none. */
package com.mgmobi.sdk;

import android.app.Activity;

import com.mgmobi.interfaces.OnBannerAdListener;

public class MgBanner {
    private final OnBannerAdListener listener;

    public MgBanner(Activity activity, String adId, int width, int height, OnBannerAdListener listener) {
        this.listener = listener;
    }

    public void onBanner(int width, int height) {
        if (listener != null) listener.onError("no ad");
    }
}
