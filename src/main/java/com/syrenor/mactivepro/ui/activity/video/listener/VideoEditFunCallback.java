/*
 * Reports video edit results: a cropped file path with a type, a path after adding text, or an
 * error.
 */
package com.syrenor.mactivepro.ui.activity.video.listener;

public interface VideoEditFunCallback {
    void cropPath(String path, int type);

    void addTxt(String path);

    void error(String msg);
}
