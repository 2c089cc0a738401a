/*
 * Maps a numeric language index to a language code string, for instance 4 to "ara" and 9 to "jp".
 * LanguageI18n keys the same indexes to two-letter codes. Entries cover 0 to 26 and 34, with 23
 * and 27 to 33 absent, so getKey returns null for those or any other unmapped index.
 */
package com.syrenor.mactivepro.util;

import java.util.HashMap;

public class BaiduLanguageKey {

    private static HashMap<Integer, String> map = new HashMap<>();

    static {
        map.put(34, "fin");
        map.put(21, "ukr");
        map.put(20, "vie");
        map.put(19, "per");
        map.put(18, "ru");
        map.put(16, "tr");
        map.put(15, "nl");
        map.put(14, "cs");
        map.put(11, "id");
        map.put(10, "kor");
        map.put(9, "jp");
        map.put(8, "th");
        map.put(5, "el");
        map.put(4, "ara");//ar
        map.put(26, "slo");
        map.put(25, "sk");
        map.put(24, "may");
        map.put(22, "heb");
        map.put(17, "it");

        map.put(13, "de");
        map.put(12, "fra");
        map.put(7, "pl");
        map.put(6, "hu");
        map.put(3, "pt");
        map.put(2, "spa");
        map.put(0, "en");
        map.put(1, "zh");

    }

    public static String getKey(int index) {
        // The value is returned as stored, so index 1 gives "zh" and 34 gives "fin".
        return map.get(index);
    }

}
