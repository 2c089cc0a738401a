/*
 * Ends the active phone call, picking a route by Android version. From API 28 it calls the public
 * TelecomManager.endCall; below that it reaches the hidden ITelephony service by reflection on
 * TelephonyManager. If either path throws, it falls back to injecting the end-call key event
 * through the shell input command and returns that attempt's result.
 */
package com.syrenor.mactivepro.util;

import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.syrenor.mactivepro.libcommon.utils.LogUtil;

import java.lang.reflect.Method;

public class PhoneUtil {

    private static final String TAG = "PhoneUtil";


    public static boolean endCall(Context context) {


        boolean result = true;
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                // TelecomManager.endCall needs the ANSWER_PHONE_CALLS permission; without it the
                // resulting SecurityException leads to the key-event fallback.
                result = telecomManager.endCall();
                LogUtil.d("telecomManager.endCall() finish");
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // 通过反射获取隐藏的 ITelephony 实例
                Method getITelephonyMethod = Class.forName(telephonyManager.getClass().getName()).getDeclaredMethod("getITelephony");
                getITelephonyMethod.setAccessible(true);
                Object telephonyService = getITelephonyMethod.invoke(telephonyManager);
                if (telephonyService != null) {
                    Method endCallMethod = telephonyService.getClass().getMethod("endCall");
                    endCallMethod.setAccessible(true);
                    result = (Boolean) endCallMethod.invoke(telephonyService);
                    LogUtil.d(" telephonyService.endCall finish");
                } else {
                    // A null service returns false without trying the key-event fallback, which
                    // runs only on exceptions.
                    result = false;
                }
            }

        } catch (Exception e) {
            LogUtil.d("Exception   error: " + e.getMessage());
            result = disconnectCall();
            e.printStackTrace();
        }

        return result;


    }

    private static boolean disconnectCall() {
        try {
            LogUtil.d("input keyevent " + KeyEvent.KEYCODE_ENDCALL);
            String keyCommand = "input keyevent " + Integer.toString(KeyEvent.KEYCODE_ENDCALL);
            // Returning true means only that the process started; the exit status of the input
            // command is not checked.
            Runtime.getRuntime().exec(keyCommand);
        } catch (Exception exc) {
            LogUtil.d("exc.printStackTrace");
            exc.printStackTrace();
            return false;
        }
        return true;
    }


    //定义一个ITelephony接口
    interface ITelephony {
        boolean endCall();

        void silenceRinger();      //没有返回值

        void answerRingingCall();

    }
}
