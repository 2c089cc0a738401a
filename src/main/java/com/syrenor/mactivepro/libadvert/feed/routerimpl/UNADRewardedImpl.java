/*
 * Implements the rewarded-ad router interface with bodies that take no action. The listeners given
 * to setDownloadConfirmListener and initUNADRewarded are not stored, and loadAD, show and destroy
 * do nothing.
 */
package com.syrenor.mactivepro.libadvert.feed.routerimpl;

import android.app.Activity;
import android.content.Context;

import com.syrenor.mactivepro.libcommon.imp.MUNADDownloadConfirmListener;
import com.syrenor.mactivepro.libcommon.imp.MUNADRewardedListener;
import com.syrenor.mactivepro.libcommon.imp.router.UNADRewardedImp;

public class UNADRewardedImpl implements UNADRewardedImp {
    private static final String TAG = "UNADRewardedImpl";

    @Override
    public void init(Context context) {

    }

    @Override
    public void setDownloadConfirmListener(MUNADDownloadConfirmListener downloadConfirmListener) {

    }

    @Override
    public void initUNADRewarded(Activity activity, String adPanelId, MUNADRewardedListener rewardedListener) {

    }

    @Override
    public void loadAD() {

    }

    @Override
    public void show(Activity activity) {

    }

    /**
     * Always false, whatever was called before, so callers checking before show never see an ad as
     * ready.
     */
    @Override
    public boolean isAdValid() {
        return false;
    }

    @Override
    public void destroy() {

    }
}
