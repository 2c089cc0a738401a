package com.syrenor.mactivepro.libcommon.utils;

/**
 * A settings file of its own for the settings that outlive a logout (the agreement accepted);
 * {@link SPUtils#clear()} leaves it alone.
 */
public class RegularSPUtils extends SPUtils {

    private static RegularSPUtils instance;

    private RegularSPUtils() {
        super("regular_sp");
    }

    public static synchronized RegularSPUtils getInstance() {
        if (instance == null) {
            instance = new RegularSPUtils();
        }
        return instance;
    }
}
