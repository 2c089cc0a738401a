// Stand-in for ARouter (com.alibaba:arouter-api 1.5.2), written from the app's calls.
package com.alibaba.android.arouter.utils;

public final class TextUtils {

    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
