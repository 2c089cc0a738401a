/* Stand-in for the ManGoMobi ad bidding SDK (com.pelmebex.bidding), written from the app's calls: no ad service here, so every ad reports that there is none. */
package com.pelmebex.bidding;

import android.app.Activity;
import android.view.View;

import com.pelmebex.bidding.listener.OnBannerAdListener;
import com.pelmebex.bidding.listener.OnNativeExpressAdListener;
import com.pelmebex.bidding.listener.OnRewardVideoListener;
import com.pelmebex.bidding.listener.OnSplashAdListener;

public class ManGoMobi {
    private static final ManGoMobi INSTANCE = new ManGoMobi();
    private static final String NO_AD = "no ad";

    public static ManGoMobi getInstance() {
        return INSTANCE;
    }

    public void nativeExpressAd(Activity activity, String adId, int width, int height, int count, OnNativeExpressAdListener listener) {
        listener.onError(NO_AD);
    }

    public void bannerAd(Activity activity, String adId, OnBannerAdListener listener) {
        listener.onError(NO_AD);
    }

    public void rewardVideo(Activity activity, String adId, OnRewardVideoListener listener) {
        listener.onError(NO_AD);
    }

    public void splashAd(Activity activity, View container, String adId, OnSplashAdListener listener) {
        listener.onError(NO_AD);
    }
}
