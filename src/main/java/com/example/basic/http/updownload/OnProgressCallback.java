/*
 * Receives progress for a tagged body: the current and total amounts, and whether it has finished.
 */
package com.example.basic.http.updownload;

public interface OnProgressCallback {

    void onProgress(String tag, long current, long total, boolean completed);

}
