/*
 * Implements the content video feed router interface with no behaviour. Both init and loadAd do
 * nothing, so the consumer is never called; getFragment returns null and onBackPressed always
 * returns true.
 */
package com.syrenor.mactivepro.libadvert.feed.routerimpl;

import android.app.Activity;
import android.content.Context;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.syrenor.mactivepro.libcommon.imp.router.UNADContentVideoFeedImp;

public class UNADContentVideoFeedImpl implements UNADContentVideoFeedImp {
    private static final String TAG = "UNADContentVideoFeedImpl";

    @Override
    public void init(Context context) {

    }

    @Override
    public void loadAd(Activity activity, String adPlateId, Consumer ad) {

    }

    /**
     * Callers get null here and must check for it before using the result as a fragment.
     */
    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }
}
