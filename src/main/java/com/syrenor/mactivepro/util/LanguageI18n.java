/*
 * Maps the same numeric indexes as BaiduLanguageKey to two-letter language codes, such as 9 to
 * "ja" where the other table gives "jp". Every code here is also a key in LanguageKeyAliYun, so
 * getLangKey finds a value for each mapped index. Unmapped indexes such as 23 return null from
 * getKey.
 */
package com.syrenor.mactivepro.util;

import java.util.HashMap;

public class LanguageI18n {

    private static HashMap<Integer, String> map = new HashMap<>();

    static {
        map.put(34, "fi");
        map.put(21, "uk");
        map.put(20, "vi");
        map.put(19, "fa");
        map.put(18, "ru");
        map.put(16, "tr");
        map.put(15, "nl");
        map.put(14, "cs");
        map.put(11, "id");
        map.put(10, "ko");
        map.put(9, "ja");
        map.put(8, "th");
        map.put(5, "el");
        map.put(4, "ar");
        map.put(26, "sl");
        map.put(25, "sk");
        map.put(24, "ms");
        map.put(22, "he");
        map.put(17, "it");

        map.put(13, "de");
        map.put(12, "fr");
        map.put(7, "pl");
        map.put(6, "hu");
        map.put(3, "pt");
        map.put(2, "es");
        map.put(0, "en");
        map.put(1, "zh");

    }

    public static String getKey(int index) {
        return map.get(index);
    }

}
