package com.syrenor.mactivepro.libcommon.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short messages of the screens. One toast is kept, so a new message replaces the one showing.
 */
public class ToastUtil {

    private static Toast toast;

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(Context context, String msg) {
        make(context, msg).show();
    }

    /** the same short message, for the account forms' input checks */
    public static void customToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showInCenter(Context context, int resId) {
        Toast t = make(context, context.getString(resId));
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
    }

    private static Toast make(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        return toast;
    }
}
