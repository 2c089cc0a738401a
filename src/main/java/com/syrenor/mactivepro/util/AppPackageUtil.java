package com.syrenor.mactivepro.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps on the phone whose notifications can go to the watch.
 */
public class AppPackageUtil {

    /** True when the package is in the list (a null list holds none). */
    public static boolean isExistApp(String packageName, List<String> packageNames) {
        return packageNames != null && packageNames.contains(packageName);
    }

    /** The launchable apps, without this one; with withSystem, system apps too. */
    public static List<ResolveInfo> getInstalledApplication(Context context, boolean withSystem) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            boolean system = (info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (!info.activityInfo.packageName.equals(context.getPackageName()) && (withSystem || !system)) {
                apps.add(info);
            }
        }
        return apps;
    }
}
