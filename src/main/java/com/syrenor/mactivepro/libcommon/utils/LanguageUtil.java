package com.syrenor.mactivepro.libcommon.utils;

import android.content.res.Resources;
import android.view.View;

import java.util.Locale;

/** the language the app's texts show in */
public class LanguageUtil {

    private static Locale locale(Resources resources) {
        return resources.getConfiguration().getLocales().get(0);
    }

    public static boolean isZh(Resources resources) {
        return "zh".equals(locale(resources).getLanguage());
    }

    public static boolean isEN(Resources resources) {
        return "en".equals(locale(resources).getLanguage());
    }

    /** whether the texts run from right to left (Arabic, Hebrew, ...) */
    public static boolean isRTL(Resources resources) {
        return resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
