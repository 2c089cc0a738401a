/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp), written from the app's calls: the device is not rebuilt; a file sent to the watch is read and its progress reported over its bytes, or an error for a missing or empty file. */
package com.jieli.jl_rcsp.interfaces.watch;

public interface OnWatchCallback {
    /** @param result 0 when the watch's file system is ready */
    void onWatchSystemInit(int result);
}
