package com.syrenor.mactivepro.util;

public class Utils {

    /** the text without its surrounding blanks; "" for none, so that blank input counts as empty */
    public static String isEmpry(String text) {
        return text == null ? "" : text.trim();
    }
}
