/*
 * Turns each literal backslash-n pair into a real newline; null or empty input returns null
 * instead of a string.
 */
package com.syrenor.mactivepro.libcommon.utils;

import android.text.TextUtils;

public class StringUtils {
    /**
     * 添加换行字符串的换行字符的转换
     *
     * @param strng 含有转义换行符的字符串
     * @return 转换后的字符串，空输入返回null
     */
    public static String replaceLine(String strng) {
        if (TextUtils.isEmpty(strng)) {
            return null;
        }
        return strng.replace("\\n", "\n");
    }
}
