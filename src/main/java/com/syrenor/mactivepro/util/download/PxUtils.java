/*
 * Converts a pixel count to dp for the screen density.
 */
package com.syrenor.mactivepro.util.download;

import android.content.Context;

public class PxUtils {

    public static int pxToDp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds half up: 31 px at density 2 is 15.5, which gives 16.
        return (int) (px / density + 0.5f);
    }
}
