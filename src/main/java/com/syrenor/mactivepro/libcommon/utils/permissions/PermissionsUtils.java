package com.syrenor.mactivepro.libcommon.utils.permissions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Arrays;
import java.util.List;

/**
 * permission util
 */

public class PermissionsUtils {
    private static final String TAG = "PermissionsUtils";

    /**
     * Fragment form with no rationale or cancel callback.
     */
    public static void checkPermission(Fragment fragment, Consumer<List<String>> next, String... permissions) {
        checkPermission(fragment, next, null, null, permissions);
    }

    public static void checkPermission(Activity context, Consumer<List<String>> next, String... permissions) {
        checkPermission(context, next, null, null, permissions);
    }

    public static void checkPermission(Activity context, Consumer<List<String>> next, Consumer<List<String>> showRationale, String... permissions) {
        checkPermission(context, next, showRationale, null, permissions);
    }

    /**
     * Returns without any callback when permissions or fragment is null. Every callback may be
     * null.
     */
    public static void checkPermission(Fragment fragment, Consumer<List<String>> next, Consumer<List<String>> showRationale, Consumer<List<String>> cancel, String... permissions) {
        if (permissions == null) return;
        if (fragment == null) return;
        RxPermissions rxPermissions = new RxPermissions(fragment);
        checkPermission(rxPermissions, next, showRationale, cancel, permissions);
    }

    public static void checkPermission(Activity activity, Consumer<List<String>> next, Consumer<List<String>> showRationale, Consumer<List<String>> cancel, String... permissions) {
        if (permissions == null) return;
        if (activity == null) return;
        // RxPermissions is built from a FragmentActivity, so a plain Activity is only logged and
        // no callback runs.
        if (activity instanceof FragmentActivity) {
            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
            checkPermission(rxPermissions, next, showRationale, cancel, permissions);
        } else {
            NJJLog.i(TAG, "activity not FragmentActivity:" + activity);
        }
    }

    @SuppressLint("CheckResult")
    private static void checkPermission(RxPermissions rxPermissions, Consumer<List<String>> next, Consumer<List<String>> showRationale, Consumer<List<String>> cancel, String... permissions) {
        try {
            // Checked against the application context. When everything is already granted, next
            // runs synchronously and no request is made.
            if (hasPermission(BaseApplication.getContext(), permissions)) {
                // Each callback receives the full requested list, not only the granted or denied
                // entries.
                if (next != null) next.accept(Arrays.asList(permissions));
            } else {
                // In the background nothing is requested and no callback runs at all.
                if (!BaseApplication.foreground) {
                    NJJLog.i(TAG, "permission onDenied,foreground false");
                    return;
                }
                // requestEachCombined emits one result for all permissions. It is granted only
                // when every permission is granted, and it reports the rationale case when a
                // denied permission can still be asked for again.
                rxPermissions.requestEachCombined(permissions).subscribe(permission -> {
                    if (permission.granted) {
                        // all permissions are granted
                        NJJLog.i(TAG, "granted true");
                        if (next != null) next.accept(Arrays.asList(permissions));
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        NJJLog.i(TAG, "shouldShowRequestPermissionRationale true");
                        if (showRationale != null) showRationale.accept(Arrays.asList(permissions));
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        NJJLog.i(TAG, "granted false");
                        if (cancel != null) cancel.accept(Arrays.asList(permissions));
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否有指定的权限
     *
     * @param context
     * @param permissions
     * @return
     */
    public static boolean hasPermission(Context context, String... permissions) {
        // An empty array returns true because the loop never runs. A null context or null array
        // throws here.
        PackageManager packageManager = context.getPackageManager();
        for (String permission : permissions) {
            int permissionResult = packageManager.checkPermission(permission, context.getPackageName());
            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否有某一个权限
     *
     * @param context
     * @param permission
     * @return
     */
    public static boolean hasPermission(Context context, String permission) {
        // Same check as the varargs form for a single permission.
        PackageManager packageManager = context.getPackageManager();
        int permissionResult = packageManager.checkPermission(permission, context.getPackageName());
        if (permissionResult != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * 判断是否授权一次弹窗
     *
     * @param activity
     * @param permissionName
     * @return
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permissionName) {
        // This is false both before the first request and after a denial with "don't ask again".
        // Use it after a denial to tell the two denial cases apart.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName);
    }
}
