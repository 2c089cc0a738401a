/*
 * Shared constants: directory names for watch, upgrade, contacts, music and watch-background
 * files, two request codes, an auto-test switch, and a settable default connection way.
 */
package com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.utils;

public class WatchConstant {


    public static final String DIR_WATCH = "watch";
    public static final String DIR_UPDATE = "upgrade";
    public static final String DIR_CONTACTS = "contacts";
    public static final String DIR_MUSIC = "music";
    public static final String DIR_WATCH_BG = "watch_bg";

    public static final int REQUEST_CODE_PERMISSIONS = 2333;
    public static final int REQUEST_CODE_CHECK_GPS = 2334;
    public static final boolean BAN_AUTO_TEST = false;
    /**
     * Not final, so it can be assigned at runtime; it holds 0 until something sets it.
     */
    public static int DEFAULT_CONNECT_WAY;
}
