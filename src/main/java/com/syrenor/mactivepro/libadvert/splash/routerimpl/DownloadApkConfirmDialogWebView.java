/*
 * Asks the user to confirm an ad's app download in a dialog that shows the app's information page
 * in a WebView, inside the shared single-custom layout. Both public constructors turn their
 * callback into two Runnables, so the private constructor handles either callback type the same
 * way. Its download button dismisses the dialog and then runs the confirm action. Cancelling the
 * dialog runs the cancel action.
 */
package com.syrenor.mactivepro.libadvert.splash.routerimpl;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.imp.MUNADDownloadConfirmCallBack;
import com.unad.sdk.listener.UNADDownloadConfirmCallBack;

/**
 * Asks before an ad's app is downloaded: the app's information page (the address the ad gives)
 * with a download and a cancel button, whose answer goes back to the ad.
 */
public class DownloadApkConfirmDialogWebView extends Dialog {

    public DownloadApkConfirmDialogWebView(Activity activity, String appInfoUrl, UNADDownloadConfirmCallBack callBack) {
        // A null callback yields null Runnables, so the dialog still opens and closes but reports
        // nothing in either case.
        this(activity, appInfoUrl, callBack == null ? null : callBack::onConfirm, callBack == null ? null : callBack::onCancel);
    }

    /** the same question for the app's own ad interfaces (rewarded ads) */
    public DownloadApkConfirmDialogWebView(Activity activity, String appInfoUrl, MUNADDownloadConfirmCallBack callBack) {
        this(activity, appInfoUrl, callBack == null ? null : callBack::onConfirm, callBack == null ? null : callBack::onCancel);
    }

    /**
     * Either Runnable may be null and is null-checked before it runs.
     */
    private DownloadApkConfirmDialogWebView(Activity activity, String appInfoUrl, Runnable onConfirm, Runnable onCancel) {
        super(activity, R.style.BaseDialog);
        View view = View.inflate(activity, R.layout.dialog_single_custom, null);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(R.string.str_download_app);
        // The WebView is created in code with the activity as its context and loads appInfoUrl as
        // given.
        android.webkit.WebView page = new android.webkit.WebView(activity);
        page.loadUrl(appInfoUrl);
        ((FrameLayout) view.findViewById(R.id.view_container)).addView(page,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        TextView download = view.findViewById(R.id.tv_right);
        download.setText(R.string.str_download_app);
        // dismiss() does not fire the cancel listener, so choosing download reports only
        // onConfirm, never onCancel as well.
        download.setOnClickListener(v -> {
            dismiss();
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
        // Fires when the dialog is cancelled rather than dismissed, so this is the only path that
        // reaches onCancel.
        setOnCancelListener(d -> {
            if (onCancel != null) {
                onCancel.run();
            }
        });
        setContentView(view);
    }
}
