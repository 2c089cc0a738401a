/*
 * Keeps AppService alive by reacting to screen on and off, unlock, system-dialog dismissal and
 * background-data restriction broadcasts. Each of these actions asks to start the service if it is
 * not already running. getIntentFilter builds the filter that matches exactly the handled actions,
 * for registering this receiver at run time. startService checks whether the service is running
 * before starting it, and tolerates the platform refusing a start while the app is in the
 * background.
 */
package com.syrenor.mactivepro.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.syrenor.mactivepro.base.AppConst;
import com.syrenor.mactivepro.libcommon.utils.AppUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.ui.service.AppService;

public class KeepAliveReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // Actions outside these five cases fall through the switch with no effect.
        switch (intent.getAction()) {
            case Intent.ACTION_SCREEN_ON:
                // Only the screen-on and screen-off cases update the shared static flag; the other
                // cases just check the service.
                AppConst.isScreenOn = true;
                LogUtil.i("KeepAliveReceiver---亮屏广播");
                startService(context);
                break;
            case Intent.ACTION_SCREEN_OFF:
                AppConst.isScreenOn = false;
                LogUtil.i("KeepAliveReceiver---灭屏广播");
                startService(context);
                break;
            case Intent.ACTION_USER_PRESENT:
                LogUtil.i("KeepAliveReceiver---解锁广播");
                startService(context);
                break;

            case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                //长按电源键
                LogUtil.i("KeepAliveReceiver---长按电源键");
                startService(context);
                break;
            //后台数据限制状态改变
            case ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED:
                LogUtil.i("KeepAliveReceiver---网络状态改变");
                startService(context);
                break;
        }
    }

    public IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        //屏幕灭屏广播
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        //屏幕亮屏广播
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        //屏幕解锁广播
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        //当长按电源键弹出“关机”对话或者锁屏时系统会发出这个广播
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        //后台数据限制状态改变
        intentFilter.addAction(ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED);
        return intentFilter;
    }

    private void startService(Context context) {
        // Starting only when the service is absent avoids repeating its start callback on every
        // broadcast.
        if (!AppUtil.isServiceRunning(context, AppService.class.getName())) {
            LogUtil.i("服务停止了，重启服务");
            Intent startServiceIntent = new Intent(context.getApplicationContext(), AppService.class);
            try {
                // On newer Android versions, starting a service while the app is in the background
                // throws IllegalStateException, so it is logged here instead of crashing
                // onReceive.
                context.getApplicationContext().startService(startServiceIntent);
            } catch (IllegalStateException e) {
                LogUtil.i("KeepAliveReceiver---后台无法启动服务: " + e.getMessage());
            }
        } else {
            LogUtil.i("服务正在运行......");
        }
    }

}
