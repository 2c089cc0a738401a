package com.syrenor.mactivepro.libcommon.utils.permissions;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.syrenor.mactivepro.libcommon.R;

public class PermissionsDialog {
    // permission failed dialog

    public static AlertDialog showDialog(Context context) {
        return showDialog(context, null);
    }

    /**
     * Returns null when context is null or when resizing the window throws; in the second case the
     * dialog is already on screen.
     */
    public static AlertDialog showDialog(final Context context, final Consumer<?> cancel) {
        if (context == null) return null;
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.permission_failed_title))
                .setMessage(context.getString(R.string.permission_failed_content))
                .setPositiveButton(context.getString(R.string.permission_setting), (dialog, which) -> {
                    SettingPage settingPage = new SettingPage(context);
                    settingPage.start();
                })
                .setNegativeButton(context.getString(R.string.permission_cancel), (dialog, which) -> {
                    if (cancel != null) {
                        // The callback's type is a wildcard, so the only value that can be passed
                        // is null.
                        cancel.accept(null);
                    }
                })
                .create();
        // Shown first, then the window attributes below are changed on the visible dialog.
        alertDialog.show();
        try {
            Window dialogWindow = alertDialog.getWindow();
            //获取屏幕宽、高用
            WindowManager m = (WindowManager) alertDialog.getContext().getSystemService(Context.WINDOW_SERVICE);
            Display d = m.getDefaultDisplay();
            //获取对话框当前的参数值
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            //宽度 为屏幕的0.95
            p.width = (int) (d.getWidth() * 0.95);
            p.gravity = Gravity.CENTER;
            //设置生效
            dialogWindow.setAttributes(p);
            return alertDialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
