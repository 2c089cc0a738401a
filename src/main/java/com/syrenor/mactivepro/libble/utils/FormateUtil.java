package com.syrenor.mactivepro.libble.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FormateUtil {

    /** The number with at most two decimals, rounded half up: 30.456 gives "30.46", 60.0 gives "60". */
    public static String formatedDoubleNum(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** True for a Bluetooth address such as "AA:BB:CC:DD:EE:0F". */
    public static boolean stringIsMac(String mac) {
        return mac != null && mac.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}");
    }
}
