/*
 * Declares a routable provider for a content video feed. It supplies a Fragment, loads an ad for a
 * position id that reports through a Consumer, and takes back presses, returning a boolean.
 */
package com.syrenor.mactivepro.libcommon.imp.router;

import android.app.Activity;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface UNADContentVideoFeedImp extends IProvider {
    Fragment getFragment();

    void loadAd(Activity activity, String adPositionId, Consumer consumer);

    boolean onBackPressed();
}
