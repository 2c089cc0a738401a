/*
 * Per-file upload progress, posted on the main thread by FileRequestBody.
 */
package com.syrenor.mactivepro.libnetwork.http.updownload;

public interface OnProgressCallback {
    void onProgress(String path, long bytesWritten, long contentLength, boolean isDone);
}
