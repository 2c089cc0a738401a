/* Stand-in for the SM H5 game SDK (com.brinotor.smlibrary; not served): a game platform, not rebuilt. Only the members the app calls. */
package com.brinotor.smlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/** The platform's settings: strings, and objects as their JSON, in one preferences file. */
public class PreferencesUtils {
    public static final String SAVE_THIRD_PART_KEY = "third_part_key";
    public static final String SAVE_THIRD_PART_NAME = "third_part_name";
    public static final String SAVE_THIRD_HEAD = "third_head";
    public static final String SAVE_THIRD_USER_NAME = "third_user_name";
    public static final String SAVE_THIRD_UID = "third_uid";
    public static final String SAVE_THIRD_DEVICE_ID = "third_device_id";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("sm_game", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void putObject(Context context, String key, Object value) {
        putString(context, key, new Gson().toJson(value));
    }
}
