/*
 * Presenter for the medal screen; its init takes an Intent and does nothing with it.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.content.Intent;

import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.mvp.view.IAllMedalView;

public class AllMedalPresenter extends BasePresenter<IAllMedalView> {
    public void init(Intent intent) {
    }
}
