/*
 * Wraps one SharedPreferences file per instance: getInstance gives the shared main file, and
 * subclasses pass their own file name. Writes go through apply, so they show in memory at once and
 * reach disk later. Getters without a default return an empty string, -1, -1L or false for a
 * missing key.
 */
package com.syrenor.mactivepro.libcommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrenor.mactivepro.libcommon.base.BaseApplication;

/**
 * The app's stored settings and caches: one SharedPreferences file, read back under the key it
 * was written with.
 */
public class SPUtils {

    private static final String NAME = "mactivepro_sp";
    private static SPUtils instance;

    private final SharedPreferences sp;

    protected SPUtils(String name) {
        // Needs BaseApplication's context to exist by the first call. The file is opened once and
        // kept.
        sp = BaseApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that first calls from two threads make only one instance.
     */
    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils(NAME);
        }
        return instance;
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, -1L);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * Empties only this instance's file, so a file of another name, such as a subclass's, keeps
     * its keys.
     */
    public void clear() {
        sp.edit().clear().apply();
    }
}
