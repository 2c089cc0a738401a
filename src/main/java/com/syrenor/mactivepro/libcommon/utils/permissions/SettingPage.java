/*
 * Builds an intent for the system screen of the app's details, addressed by this package's name,
 * and starts it from the stored context.
 */
package com.syrenor.mactivepro.libcommon.utils.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** the system's settings page of this app, where its permissions are allowed */
public class SettingPage {

    private final Context context;

    public SettingPage(Context context) {
        this.context = context;
    }

    public void start() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // A context that is not an activity has no task to start into, so a new task is asked for.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
