package com.syrenor.mactivepro.libcommon.utils.regex;

import java.util.regex.Pattern;

/** the checks of the account forms */
public class RegexUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** letters and digits only, at least one of each */
    private static final Pattern PASS = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]+$");

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    public static boolean validatePass(String text) {
        return text != null && PASS.matcher(text).matches();
    }
}
