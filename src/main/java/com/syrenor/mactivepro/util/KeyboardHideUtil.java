package com.syrenor.mactivepro.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Description :<软键盘隐藏、显示util><br>
 */
public class KeyboardHideUtil {

    /**
     * 唤起软键盘
     */
    public static void showKeyboard(Context context, View v) {
        // Does nothing when the view is null.
        if (v != null) {
            InputMethodManager imm1 = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
            imm1.showSoftInput(v, 0);
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param context
     * @param token   editText的getWindowToken()
     */
    public static void hideKeyboard(Context context, IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * Description:隐藏软键盘<br>
     * @param context
     * @param v
     */
    public static void hideKeyboard(Context context, View v) {
        InputMethodManager imm1 = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        // context must be an Activity. Any other Context throws ClassCastException here.
        Activity activity = (Activity) context;

        View view = activity.getCurrentFocus();

        boolean active = imm1.isActive(v);

        // Acts only when v is active with the input method and the focused view has the same id.
        // Two different views with equal ids also pass this check. hideSoftInputFromWindow only
        // hides the keyboard.
        if (active && view != null && view.getId() == v.getId()) {
            imm1.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 软键盘是否VISIABLE
     *
     * @param activity
     * @return
     */
    public static boolean isSysKeyboardVisiable(Activity activity) {
        // With the decor view attached to a window, its insets tell whether the keyboard is shown.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            IBinder binder = view.getWindowToken();
            if (binder != null) {
                WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
                return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
            }
        }
        return false;
    }
}
