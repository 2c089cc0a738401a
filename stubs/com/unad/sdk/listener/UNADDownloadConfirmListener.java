/* Stand-in for the UNAD ad SDK (com.unad.sdk), written from the app's calls: no ad service here. */
package com.unad.sdk.listener;

import android.app.Activity;

public interface UNADDownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int networkType, String appInfo, UNADDownloadConfirmCallBack callBack);
}
