/*
 * Gives bottom sheet dialog fragments AutoSize scaling against height, not width, with a fixed
 * design height of 667 dp.
 */
package com.syrenor.mactivepro.libcommon.ui.fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import me.jessyan.autosize.internal.CustomAdapt;

public class CustomAdaptSheetFragment extends BottomSheetDialogFragment implements CustomAdapt {

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }
}
