/*
 * Keeps the last device address in a private preferences file. init must run first: before it,
 * getMac returns null and setMac does nothing.
 */
package lib.tjd.tjd_sdk_lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the SDK keeps between runs: the address of the last device it connected.
 */
public class ShareUtils {

    private static final ShareUtils instance = new ShareUtils();
    private static final String KEY_MAC = "mac";

    private SharedPreferences preferences;

    private ShareUtils() {
    }

    public static ShareUtils getInstance() {
        return instance;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("tjd_sdk", Context.MODE_PRIVATE);
    }

    public String getMac() {
        return preferences == null ? null : preferences.getString(KEY_MAC, null);
    }

    public void setMac(String mac) {
        if (preferences != null) {
            // apply saves in the background, so the call returns before the value reaches disk,
            // while getMac sees it at once.
            preferences.edit().putString(KEY_MAC, mac).apply();
        }
    }
}
