package com.syrenor.mactivepro.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/** the apps of the notification list */
public class AppPackageUtil {

    /** whether the app is in the list of apps whose notifications go to the watch */
    public static boolean isExistApp(String packageName, List<String> packageNames) {
        return packageNames != null && packageNames.contains(packageName);
    }

    /** the apps with a launcher entry, this one left out unless {@code withSelf} */
    public static List<ResolveInfo> getInstalledApplication(Context context, boolean withSelf) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            if (withSelf || !info.activityInfo.packageName.equals(context.getPackageName())) {
                apps.add(info);
            }
        }
        return apps;
    }
}
