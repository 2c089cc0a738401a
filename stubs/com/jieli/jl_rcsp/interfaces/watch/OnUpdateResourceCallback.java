/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp), written from the app's calls: the device is not rebuilt; a file sent to the watch is read and its progress reported over its bytes, or an error for a missing or empty file. */
package com.jieli.jl_rcsp.interfaces.watch;

public interface OnUpdateResourceCallback {
    void onStart(String file, int total);

    void onProgress(int index, String file, float progress);

    /** @param firmware a firmware file to flash next, or null when nothing follows */
    void onStop(String firmware);

    void onError(int code, String message);
}
