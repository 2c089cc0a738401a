package com.syrenor.mactivepro.ui.activity.video.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/** The one progress dialog of the video editor, shown while a video is cut. */
public class NormalProgressDialog {
    private static ProgressDialog dialog;

    public static void showLoading(Context context, String message, boolean cancelable) {
        stopLoading();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void stopLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
