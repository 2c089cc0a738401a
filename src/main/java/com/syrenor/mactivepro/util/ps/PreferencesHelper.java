package com.syrenor.mactivepro.util.ps;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;

/**
 * Stored values of the run, map and notification screens: strings as they are, other objects as
 * JSON, read back under the key they were saved with.
 */
public class PreferencesHelper {

    private static final Gson gson = new Gson();

    private static SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences("preferences_helper", Context.MODE_PRIVATE);
    }

    public static void saveData(String key, Object data) {
        String value = data instanceof String ? (String) data : gson.toJson(data);
        sp().edit().putString(key, value).apply();
    }

    /** the string saved under the key, or null */
    public static String getData(String key) {
        return sp().getString(key, null);
    }

    /** the object saved under the key, or null */
    public static <T> T getData(String key, Class<T> clazz) {
        String json = getData(key);
        return json == null ? null : gson.fromJson(json, clazz);
    }

    /** a generic object saved under the key, e.g. {@code getData(key, List.class, String.class)} */
    public static <T> T getData(String key, Class<?> rawType, Class<?>... typeArguments) {
        String json = getData(key);
        return json == null ? null : gson.fromJson(json, TypeToken.getParameterized(rawType, typeArguments).getType());
    }

    public static void saveInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public static void saveBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
