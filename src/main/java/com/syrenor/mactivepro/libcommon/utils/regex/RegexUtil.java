package com.syrenor.mactivepro.libcommon.utils.regex;

import java.util.regex.Pattern;

/**
 * The account forms' checks: an email address, and a password of letters and digits that holds
 * both (its length is checked by the callers).
 */
public class RegexUtil {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]+$");

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean validatePass(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
