/*
 * Places a content-list fragment into a container of the caller's activity, configured through
 * fixed boolean and string arguments in a Bundle.
 */
package com.syrenor.mactivepro.libadvert.splash.routerimpl;

import android.content.Context;
import android.os.Bundle;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelmebex.shortplay.ui.fragment.FoundInfoFragment;
import com.syrenor.mactivepro.libcommon.imp.router.splash.UNADFindImp;

public class UNADFindAdImpl implements UNADFindImp {

    @Override
    public void init(Context context) {

    }


    @Override
    public void showUNADFindAd(FragmentActivity mActivity,FragmentManager fragmentManager , int id, Consumer<String> itemClickCallback, String title ) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("params1", true);
        bundle.putBoolean("shortBack", false);
        bundle.putBoolean("shortSearch", true);
        bundle.putString("shortTitleName", "\u77ed\u5267");
        FoundInfoFragment foundInfoFragment = new FoundInfoFragment();
        foundInfoFragment.setArguments(bundle);
        // replace removes any fragment already in container id. commit schedules the change rather
        // than running it at once, and throws if the activity has already saved its state.
        fragmentManager.beginTransaction().replace(id, foundInfoFragment).commit();
    }
}
