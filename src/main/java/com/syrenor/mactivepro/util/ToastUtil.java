/*
 * Shows messages through one shared Toast kept in a static field, so a new message replaces the
 * one on screen rather than queuing behind it.
 */
package com.syrenor.mactivepro.util;

import android.content.Context;
import android.widget.Toast;

import com.syrenor.mactivepro.libcommon.base.BaseApplication;

public class ToastUtil {

    private static Toast mToast;
    private static Context mContext;

    /**
     * msg may be a string resource id (Integer) or a String. In both cases the old toast is
     * cancelled and a new one is built from the application context. Any other type leaves mToast
     * unchanged and shows it again, if one exists.
     */
    public static void showToast(Object msg, int duration) {

        if (msg instanceof Integer) {
            if (mToast == null)
                mToast = Toast.makeText(BaseApplication.getContext().getApplicationContext(), (Integer) msg, duration);
            else {
                mToast.cancel();
                mToast = Toast.makeText(BaseApplication.getContext().getApplicationContext(), (Integer) msg, duration);
                mToast.setText((Integer) msg);
                mToast.setDuration(duration);
            }
        } else if (msg instanceof String) {
            if (mToast == null)
                mToast = Toast.makeText(BaseApplication.getContext().getApplicationContext(), (String) msg, duration);
            else {
                mToast.cancel();
                mToast = Toast.makeText(BaseApplication.getContext().getApplicationContext(), (String) msg, duration);
                mToast.setText((String) msg);
                mToast.setDuration(duration);
            }
        }
        if (mToast != null) {
            mToast.show();
        }
    }

    /**
     * Reuses the existing toast by changing its text and duration, so the context passed here is
     * used only when no toast exists yet.
     */
    public static void showToast(Context context, String msg, int duration) {
        if (mToast == null)
            mToast = Toast.makeText(context, msg, duration);
        else {
            mToast.setText(msg);
            mToast.setDuration(duration);
        }
        mToast.show();

    }

}
