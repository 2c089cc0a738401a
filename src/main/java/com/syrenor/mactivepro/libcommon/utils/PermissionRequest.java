package com.syrenor.mactivepro.libcommon.utils;

import android.app.Activity;

import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsDialog;

public class PermissionRequest {

    /**
     * A permission was refused for good: the user is told so and offered the app's settings page,
     * where it can still be allowed.
     */
    public static void requestPermissions(Activity activity) {
        PermissionsDialog.showDialog(activity, null);
    }
}
