/*
 * Holds one shared download-confirmation listener that opens a WebView dialog to confirm an APK
 * download.
 */
package com.syrenor.mactivepro.util.download;

import android.app.Activity;

import com.syrenor.mactivepro.libadvert.splash.routerimpl.DownloadApkConfirmDialogWebView;

import com.syrenor.mactivepro.libcommon.imp.MUNADDownloadConfirmCallBack;
import com.syrenor.mactivepro.libcommon.imp.MUNADDownloadConfirmListener;

public class DownloadConfirmHelper {
    /**
     * 下载二次确认弹窗
     */
    public final static MUNADDownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = new MUNADDownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, int downloadNetworkType, String appInfo, MUNADDownloadConfirmCallBack callBack) {
            // Each call builds and shows a new dialog, passing on the activity, appInfo and
            // callBack exactly as received.
            new DownloadApkConfirmDialogWebView(activity,appInfo,callBack).show();
        }
    };
}
