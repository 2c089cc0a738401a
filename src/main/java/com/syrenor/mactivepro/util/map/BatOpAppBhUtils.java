/*
 * Checks whether the system exempts the app from battery optimization, and opens the system dialog
 * that asks the user to grant that exemption.
 */
package com.syrenor.mactivepro.util.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Battery optimization: whether the system leaves the app alone, and the system request to do so.
 */
public class BatOpAppBhUtils {

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as not exempt.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static void requestIgnoreBatteryOptimizations(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The request names the app by a package: URI; its outcome comes back only by calling
        // isIgnoringBatteryOptimizations again.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
