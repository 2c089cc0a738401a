package com.syrenor.mactivepro.util;

import android.icu.text.Transliterator;

import java.util.Locale;

/** the sort key of book names: Chinese written in pinyin, all in lower case */
public class PinyinUtil {

    private static Transliterator transliterator;

    public static String getPinyin(String text) {
        if (text == null) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text).replace(" ", "").toLowerCase(Locale.ROOT);
    }
}
