package com.syrenor.mactivepro.libcommon.imp.router.splash;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface UNADFindImp extends IProvider {
    /**
     * Puts the discover page into the container {@code id}; a tapped entry's link goes to
     * {@code itemClickCallback}.
     */
    void showUNADFindAd(FragmentActivity activity, FragmentManager fragmentManager, int id, Consumer<String> itemClickCallback, String title);
}
