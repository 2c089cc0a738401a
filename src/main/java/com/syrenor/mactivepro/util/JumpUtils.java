/*
 * Opens system settings screens for this app: a vendor auto-start manager or the notification
 * settings page. The auto-start path builds an ordered list of candidate intents, either explicit
 * components or vendor actions, checks each one with the PackageManager and launches the first
 * that resolves. The notification path picks an intent by SDK level and sends it through a
 * PendingIntent. The class holds no fields, so any instance behaves the same.
 */
package com.syrenor.mactivepro.util;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 跳转工具类
 */


public class JumpUtils {

    /**
     * 判断是否存在能处理此Intent的「Activity」
     */
    private boolean doesActivityExists(Context context, Intent intent) {
        // With MATCH_DEFAULT_ONLY, only activities that accept CATEGORY_DEFAULT are returned for
        // an implicit intent, the same set startActivity can launch.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return (list != null && list.size() > 0);
    }

    /**
     * 获取华为、小米、OPPO、VIVO、魅族、乐视等手机的「自启动管理」列表TAG_自启动
     */
    private ArrayList<Intent> getIntentAutoStartList(Context context) {
        // List order is the priority order, because jumpToAutoStartSettings stops at the first
        // entry that resolves on the device.
        ArrayList<Intent> list = new ArrayList<>();
        Intent intent;
        //排在前面的才是重点
        //华为
        intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"));
        list.add(intent);
        intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
        list.add(intent);
        intent = new Intent();
        intent.setAction("huawei.intent.action.HSM_BOOTAPP_MANAGER");
        list.add(intent);
        intent = new Intent();
        intent.setAction("com.huawei.systemmanager.action.ACCESS_INTERFACE");
        list.add(intent);

        //荣耀
        intent = new Intent();
        intent.setComponent(new ComponentName("com.hihonor.devicemanager", "com.hihonor.devicemanager.mainscreen.MainScreenActivity"));
        list.add(intent);

        //小米
        intent = new Intent();
        intent.setAction("miui.intent.action.OP_AUTO_START");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        list.add(intent);
        intent = new Intent();
        intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        list.add(intent);

        //三星
        intent = new Intent();
        intent.setComponent(new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.ui.ram.RamActivity"));
        list.add(intent);
        intent = new Intent();
        intent.setComponent(new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity"));
        list.add(intent);

        //魅族
        intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // This is the only candidate that carries this app's package name; every other entry has
        // no extras.
        intent.putExtra("packageName", context.getPackageName());
        list.add(intent);

        //OPPO
        intent = new Intent();
        intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
        list.add(intent);
        //OPPO
        intent = new Intent();
        intent.setComponent(new ComponentName("com.color.safecenter", "com.color.safecenter.permission.startup.StartupAppListActivity"));
        list.add(intent);

        //金立、乐视、酷派、联想
        intent = new Intent();
        intent.setComponent(new ComponentName("com.gionee.softmanager", "com.gionee.softmanager.MainActivity"));
        list.add(intent);
        intent = new Intent();
        intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
        list.add(intent);
        intent = new Intent();
        intent.setComponent(new ComponentName("com.yulong.android.security", "com.yulong.android.seccenter.tabbarmain"));
        list.add(intent);
        intent = new Intent();
        intent.setComponent(new ComponentName("com.lenovo.security", "com.lenovo.security.purebackground.PureBackgroundActivity"));
        list.add(intent);

        //中兴
        intent = new Intent();
        intent.setComponent(new ComponentName("com.zte.heartyservice", "com.zte.heartyservice.autorun.AppAutoRunManager"));
        list.add(intent);

        //iqoo
        intent = new Intent();
        // unflattenFromString expands the leading dot after the slash into the package name,
        // giving the full class name.
        intent.setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.ui.phoneoptimize.BgStartUpManager"));
        list.add(intent);

        intent = new Intent();
        intent.setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.safeguard.PurviewTabActivity"));
        list.add(intent);

        return list;
    }

    /**
     * 跳转至「自启动管理」界面
     *
     * @param context
     * @return 是否启动成功
     */
    public boolean jumpToAutoStartSettings(Context context) {
        ArrayList<Intent> list = getIntentAutoStartList(context);
        // Entries that do not resolve are skipped. Once one resolves, a failure to start it
        // returns false without trying later entries, and false is also returned when none
        // resolve.
        for (Intent intent : list) {
            if (doesActivityExists(context, intent)) {
                try {
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 跳转至「通知设置」界面
     * 21以下跳转到应用详情界面
     *
     * @param context
     */
    public void jumpToNotificationSettings(Context context) {
        Intent intent = new Intent();
        // Android 8.0 and later take the package through EXTRA_APP_PACKAGE; 5.0 to 7.1 use the
        // "app_package" and "app_uid" extras on the same action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(
                    android.provider.Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(
                    "app_package", context.getPackageName()).putExtra(
                    "app_uid", context.getApplicationInfo().uid);
        } else {
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", context.getPackageName(), null));
        }

        int flag = 0;
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is set
        // there; on older versions no flag is passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flag);
        try {
            // send() launches the intent for this app; if the PendingIntent was cancelled, the
            // exception is only printed and nothing opens.
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

}
