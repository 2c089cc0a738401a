/*
 * Shows short toasts through one shared Toast whose text is replaced for each message, rather than
 * queueing new toasts. showToastOnThread posts the call to the main looper, so any thread may use
 * it.
 */
package com.syrenor.mactivepro.sport.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.syrenor.mactivepro.libcommon.base.BaseApplication;

public class ToastUtils {
    private static Toast mToast;

    public static void showToastOnThread(final String msg) {
        new Handler(Looper.getMainLooper()).post(() -> showToast(msg));
    }

    public static void showToast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
