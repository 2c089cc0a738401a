package com.syrenor.mactivepro.libcommon.utils;

/**
 * A settings file of its own for the bound watch's settings, cleared when it is unbound or
 * the account goes; {@link SPUtils#clear()} leaves it alone.
 */
public class DeviceSPUtils extends SPUtils {

    private static DeviceSPUtils instance;

    private DeviceSPUtils() {
        super("device_sp");
    }

    public static synchronized DeviceSPUtils getInstance() {
        if (instance == null) {
            instance = new DeviceSPUtils();
        }
        return instance;
    }
}
