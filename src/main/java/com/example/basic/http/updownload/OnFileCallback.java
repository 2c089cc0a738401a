/*
 * Reports an upload's outcome: the returned FileDetail, or an error code and message.
 */
package com.example.basic.http.updownload;

public interface OnFileCallback {

    void onSucceed(FileDetail respData);

    void onFailed(int errCode, String errMsg);

}
