package com.syrenor.mactivepro.libcommon.imp.router.splash;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.core.util.Consumer;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface UNADSplashImp extends IProvider {

    public void loadAndShowConsentFormIfRequired(Activity activity);

    /**
     * requestTimeoutMillis is in milliseconds. The shown, closed and failed outcomes each get
     * their own consumer.
     */
    public void showSplashAD(Activity activity, ViewGroup viewGroup, int requestTimeoutMillis, Consumer<Object> riVdsShow, Consumer<Object> riVdsClosed, Consumer<Object> riVdsFailed);

    public boolean isPrivacyOptionsRequired(Activity activity);

    public void onDestroy();

    public void showPrivacyOptionsFormBtn(Activity activity);
}
