package com.syrenor.mactivepro.libcommon.imp.router.splash;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.core.util.Consumer;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syrenor.mactivepro.libcommon.constants.AdType;

public interface UNADFeedAdImp extends IProvider {
    /**
     * clickCallback runs on a click and closeCallback when the ad shows or fails; the ad is placed
     * into adContainer using adLayoutId.
     */
    public void showUNADFeedAd(AdType adType, Activity activity, ViewGroup adContainer, int adLayoutId, Consumer<Object> clickCallback, Consumer<Object> closeCallback);

    /**
     * These three are meant to be forwarded from the hosting screen's own lifecycle callbacks.
     */
    public void onResume();

    public void onPause();

    public void onDestroy();
}
