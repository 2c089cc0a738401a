/*
 * A public front for BaseProgressDialog that builds the dialog for an activity and maps its show
 * overloads onto spinner or icon mode.
 */
package com.example.basic.utils;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class ProgressDialogUtil extends BaseProgressDialog {


    public ProgressDialogUtil(Activity mContext) {
        initProgressDialog(mContext);
    }


    /**
     * The dialog is dismissed if showing, and dropped either way. Later show calls then display
     * nothing.
     */
    public void deinit() {
        deinitProgressDialog();
    }


    public void show() {
        // Spinner only, since id 0 hides the text.
        showProgressDialog(true, 0, 0);
    }


    public void show(@StringRes int id) {
        showProgressDialog(true, 0, id);
    }

    public void show(@DrawableRes int resId, @StringRes int id) {
        // Icon mode, so id must resolve to a string.
        showProgressDialog(false, resId, id);
    }


    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        setOnDismissListenerProgressDialog(onDismissListener);
    }


    public void dismiss() {
        dismissProgressDialog();
    }

}
