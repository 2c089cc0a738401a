package com.syrenor.mactivepro.mcwear.view.activity.sport.indoor;

import android.content.Context;

/**
 * Size conversions for the screens' own drawing.
 */
public class Utils {

    /** dp to whole pixels at the screen's density, rounded */
    public static int dip2px(Context context, float dpValue) {
        return com.syrenor.mactivepro.util.dp.Utils.dp2px(context, dpValue);
    }
}
