/* Stand-in for the UNAD ad SDK (com.unad.sdk), written from the app's calls: no ad service here. */
package com.unad.sdk.listener;

/** What the app's download dialog answers. */
public interface UNADDownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
