/*
 * Shows a splash ad in a container the caller supplies and turns the SDK's events into the
 * caller's three callbacks. The consent and privacy-option hooks do nothing, and
 * isPrivacyOptionsRequired always returns false.
 */
package com.syrenor.mactivepro.libadvert.splash.routerimpl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.core.util.Consumer;

import com.mgmobi.interfaces.OnSplashAdListener;
import com.mgmobi.sdk.MgMobiSDK;
import com.mgmobi.sdk.MgSplash;
import com.syrenor.mactivepro.libcommon.imp.router.splash.UNADSplashImp;

public class UNADSplashImpl implements UNADSplashImp {
    private static final String TAG = UNADSplashImpl.class.getSimpleName();

    @Override
    public void init(Context context) {

    }

    @Override
    public void loadAndShowConsentFormIfRequired(Activity activity) {

    }

    @Override
    public boolean isPrivacyOptionsRequired(Activity activity) {
        return false;
    }

    @Override
    public void showPrivacyOptionsFormBtn(Activity activity) {

    }


    /**
     * 启动广告位 ID
     */
    private final String splashADId = "YOUR_SPLASH_UNIT_ID";
    private boolean isShow = false;

    @Override
    public void showSplashAD(Activity activity, ViewGroup adContainer, int px, Consumer<Object> loadEndCallback, Consumer<Object> clickCall, Consumer<Object> viewCall) {

        // None of the three callbacks is null-checked, so each must be non-null. loadEndCallback
        // runs on show, close and error, so one splash can trigger it twice: once on show and
        // again on close.
        MgMobiSDK.getInstance().splash(activity, "YOUR_SPLASH_AD_ID", adContainer, new OnSplashAdListener() {
            @Override
            public void onLoad(MgSplash mgSplash) {
                Log.d(TAG, "onLoad: ");
            }

            @Override
            public void onShow() {
                // viewCall runs before loadEndCallback, so the caller learns the ad is shown
                // before it is told loading has ended.
                viewCall.accept(null);
                loadEndCallback.accept(null);
            }

            @Override
            public void onClick() {
                clickCall.accept(null);
                Log.d(TAG, "onClick: ");
            }

            @Override
            public void onClose() {
                loadEndCallback.accept(null);
                Log.d(TAG, "onClose: ");
            }

            @Override
            public void onError(String s) {
                // With no ad the splash ends as after one.
                Log.d(TAG, "onError: " + s);
                loadEndCallback.accept(null);

            }
        });

    }

    @Override
    public void onDestroy() {
        isShow = false;
    }
}
