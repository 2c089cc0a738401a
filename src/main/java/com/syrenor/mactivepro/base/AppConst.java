package com.syrenor.mactivepro.base;

public class AppConst {
    /** Whether the phone's screen is on, as the last screen broadcast told. */
    public static boolean isScreenOn = true;
}
