/*
 * Declares a routable provider for one rewarded ad. initUNADRewarded is the only call that takes
 * the activity, position id and listener. loadAD, isAdValid, show and destroy take no position id
 * and act on the ad it set up, and a download-confirm listener can be added separately.
 */
package com.syrenor.mactivepro.libcommon.imp.router;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syrenor.mactivepro.libcommon.imp.MUNADDownloadConfirmListener;
import com.syrenor.mactivepro.libcommon.imp.MUNADRewardedListener;

public interface UNADRewardedImp extends IProvider {
    void initUNADRewarded(Activity activity, String adPositionId, MUNADRewardedListener mUNADRewardedListener);

    void loadAD();

    void show(Activity activity);

    boolean isAdValid();

    void destroy();

    void setDownloadConfirmListener(MUNADDownloadConfirmListener downloadConfirmListener);


}
