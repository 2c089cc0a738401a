package com.syrenor.mactivepro.ui.activity.video.utils;

import android.content.res.Resources;

import com.syrenor.mactivepro.libcommon.base.BaseApplication;

/**
 * Sizes on the app's own resources: dp to pixels and the screen width.
 */
public class UIUtils {

    public static Resources getResources() {
        return BaseApplication.getContext().getResources();
    }

    public static int dp2Px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }
}
