/*
 * Adds a cancel event to the editor listener so FFmpegFunc.crop can forward cancellation to its
 * callback.
 */
package com.syrenor.mactivepro.ui.activity.video.listener;

import VideoHandle.OnEditorListener;

public interface TsOnEditorListener extends OnEditorListener {

    void cancel();
}
