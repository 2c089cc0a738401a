/*
 * Owns one Dialog built from the progress layout, together with its spinner, icon and text views.
 * initProgressDialog must run before any show, because the views and Resources are set there.
 * Showing has two modes, spinner with optional text or icon with text, and it updates the views
 * even while the dialog is already up. deinitProgressDialog drops the dialog, after which shows
 * only change the kept views.
 */
package com.example.basic.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.example.basic.R;

public abstract class BaseProgressDialog {


    /**
     * Null until initProgressDialog and after deinitProgressDialog.
     */
    Dialog mProgressDialog;

    TextView textView;
    ImageView ivIcon;
    ProgressBar progressBar;

    Resources resources;

    void initProgressDialog(Activity mContext) {
        resources = mContext.getResources();
        // The dialog is built only once; later calls reuse it but reassign resources and the three
        // views.
        if (null == mProgressDialog) {
            mProgressDialog = new Dialog(mContext, R.style.progress_dialog);
            mProgressDialog.setContentView(R.layout.dialog_progress_util);
            mProgressDialog.getWindow().setBackgroundDrawableResource(R.color.color_00000000);
            // Neither outside touches nor back can close it; only code dismisses it.
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
        }

        progressBar = mProgressDialog.findViewById(R.id.pb_loading);
        ivIcon = mProgressDialog.findViewById(R.id.iv_icon);
        textView = mProgressDialog.findViewById(R.id.tv_text);
    }


    void deinitProgressDialog() {
        // The reference is dropped whether the dialog is showing or hidden.
        if (null != mProgressDialog) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
    }

    void showProgressDialog(boolean showProgressBar, @DrawableRes int resId, @StringRes int id) {
        if (showProgressBar) {
            progressBar.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.GONE);
            // In spinner mode an id of 0 hides the text instead of resolving it.
            if (0 == id) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(getResourceId(id));
            }
        } else {
            progressBar.setVisibility(View.GONE);
            ivIcon.setVisibility(View.VISIBLE);
            // Icon mode always shows the text, so id must name a real string resource.
            ivIcon.setImageResource(resId);
            textView.setVisibility(View.VISIBLE);
            textView.setText(getResourceId(id));
        }

        // show is called only when not already showing; repeated calls just refresh the content.
        if (null != mProgressDialog && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    String getResourceId(@StringRes int id) {
        return resources.getString(id);
    }


    public void setOnDismissListenerProgressDialog(DialogInterface.OnDismissListener onDismissListener) {
        // Has effect only while a dialog exists.
        if (mProgressDialog != null) {
            mProgressDialog.setOnDismissListener(onDismissListener);
        }
    }

    void dismissProgressDialog() {
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

}
