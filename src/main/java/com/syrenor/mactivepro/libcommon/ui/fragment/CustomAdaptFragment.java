/*
 * Makes AutoSize scale this fragment against height rather than width, using a design height of
 * 667 dp.
 */
package com.syrenor.mactivepro.libcommon.ui.fragment;

import androidx.fragment.app.Fragment;

import me.jessyan.autosize.internal.CustomAdapt;

public class CustomAdaptFragment extends Fragment implements CustomAdapt {


    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }
}
