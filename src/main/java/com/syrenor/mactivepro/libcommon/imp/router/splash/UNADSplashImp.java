package com.syrenor.mactivepro.libcommon.imp.router.splash;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.core.util.Consumer;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface UNADSplashImp extends IProvider {

    public void loadAndShowConsentFormIfRequired(Activity activity);

    /**
     * requestTimeoutMillis is in milliseconds. loadEndCallback runs when the ad's showing ends
     * (shown, closed or failed), clickCallback on a click and viewCallback when it shows.
     */
    public void showSplashAD(Activity activity, ViewGroup viewGroup, int requestTimeoutMillis, Consumer<Object> loadEndCallback, Consumer<Object> clickCallback, Consumer<Object> viewCallback);

    public boolean isPrivacyOptionsRequired(Activity activity);

    public void onDestroy();

    public void showPrivacyOptionsFormBtn(Activity activity);
}
