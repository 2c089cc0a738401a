/*
 * Result callback for FFmpegFunc.crop: the output path on success, a cancel notice, or a failure
 * message.
 */
package com.syrenor.mactivepro.ui.activity.video.lib;

public interface FFmpegFunCallback {
    void success(String outPath);

    void cancel();

    void failed(String message);
}
