/*
 * Holds one key string per two-letter language code and picks one for the device language.
 * getLangKey is an exact lookup that returns null for a missing code. getKey reads the language of
 * the application context's current locale and falls back to the value stored under "zh" when
 * nothing matches. The table is filled once in the static block and only read afterwards.
 */
package com.syrenor.mactivepro.util;

import android.text.TextUtils;

import com.syrenor.mactivepro.libcommon.base.BaseApplication;

import java.util.HashMap;
import java.util.Set;

public class LanguageKeyAliYun {

    private static HashMap<String, String> map = new HashMap<>();

    static {
        map.put("fi", "YOUR_ALIYUN_APPKEY_FI");
        map.put("uk", "YOUR_ALIYUN_APPKEY_UK");
        map.put("vi", "YOUR_ALIYUN_APPKEY_VI");
        map.put("fa", "YOUR_ALIYUN_APPKEY_FA");
        map.put("ru", "YOUR_ALIYUN_APPKEY_RU");
        map.put("tr", "YOUR_ALIYUN_APPKEY_TR");
        map.put("nl", "YOUR_ALIYUN_APPKEY_NL");
        map.put("cs", "YOUR_ALIYUN_APPKEY_CS");
        map.put("id", "YOUR_ALIYUN_APPKEY_ID");

        map.put("ko", "YOUR_ALIYUN_APPKEY_KO");
        map.put("ja", "YOUR_ALIYUN_APPKEY_JA");
        map.put("th", "YOUR_ALIYUN_APPKEY_TH");
        map.put("el", "YOUR_ALIYUN_APPKEY_EL");
        map.put("ar", "YOUR_ALIYUN_APPKEY_AR");
        map.put("sl", "YOUR_ALIYUN_APPKEY_SL");
        map.put("sk", "YOUR_ALIYUN_APPKEY_SK");
        map.put("ms", "YOUR_ALIYUN_APPKEY_MS");

        map.put("he", "YOUR_ALIYUN_APPKEY_HE");
        // Hebrew is stored under both "he" and the older "iw", which Locale.getLanguage can
        // report, so either code resolves to the same key.
        map.put("iw", "YOUR_ALIYUN_APPKEY_HE");
        map.put("it", "YOUR_ALIYUN_APPKEY_IT");

        map.put("de", "YOUR_ALIYUN_APPKEY_DE");
        map.put("fr", "YOUR_ALIYUN_APPKEY_FR");
        map.put("pl", "YOUR_ALIYUN_APPKEY_PL");
        map.put("hu", "YOUR_ALIYUN_APPKEY_HU");
        map.put("pt", "YOUR_ALIYUN_APPKEY_PT");
        map.put("es", "YOUR_ALIYUN_APPKEY_ES");
        map.put("en", "YOUR_ALIYUN_APPKEY_EN");
        map.put("zh", "YOUR_ALIYUN_APPKEY_ZH");//default
    }


    public static String getLangKey(String langKey){
        return map.get(langKey);
    }

    public static String getKey() {

        String lang = BaseApplication.getContext().getResources().getConfiguration().locale.getLanguage();

        String key = map.get("zh");

        // An empty language returns the "zh" value without searching.
        if (TextUtils.isEmpty(lang)) {
            return key;
        }
        Set<String> keys = map.keySet();
        // HashMap key order is unspecified, and the match is by substring rather than equality. A
        // three-letter code such as "fil" contains "fi" and picks the Finnish key, and if a code
        // contained several keys, the winner would depend on iteration order.
        for (String langStr : keys) {
            String data = map.get(langStr);

            if (lang.toLowerCase().contains(langStr)) {
                key = data;
                break;
            }
        }
        return key;
    }
}
