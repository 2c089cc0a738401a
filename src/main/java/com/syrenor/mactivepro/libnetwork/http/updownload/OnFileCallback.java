/*
 * Receives an upload's result; UploadManager always passes -1 as the failure code.
 */
package com.syrenor.mactivepro.libnetwork.http.updownload;

public interface OnFileCallback {
    void onSucceed(FileDetail fileDetail);

    void onFailed(int code, String msg);
}
