/*
 * Supplies one shared listener that answers the ad SDK's download-confirmation request by opening
 * a dialog.
 */
package com.syrenor.mactivepro.libadvert.splash.routerimpl;

import android.app.Activity;

import com.unad.sdk.listener.UNADDownloadConfirmCallBack;
import com.unad.sdk.listener.UNADDownloadConfirmListener;

/**
 * UNad下载弹窗提醒帮助类
 */
public class DownloadConfirmHelper {

    /**
     * 下载弹窗提醒监听
     */
    public static final UNADDownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = new UNADDownloadConfirmListener() {
        // The dialog receives the activity, the SDK's string and its callback. The int argument is
        // not used.
        @Override
        public void onDownloadConfirm(final Activity activity, int i, String s, final UNADDownloadConfirmCallBack callBack) {
            // 下载弹窗提醒
            final DownloadApkConfirmDialogWebView downloadApkConfirmDialog = new DownloadApkConfirmDialogWebView(activity, s, callBack);
            downloadApkConfirmDialog.show();
        }
    };
}
