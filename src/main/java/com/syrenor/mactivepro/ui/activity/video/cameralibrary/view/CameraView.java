/*
 * Contract a camera screen implements, covering state reset and confirmation by type, showing a
 * captured picture or recorded video, tips, preview callbacks and focus.
 */
package com.syrenor.mactivepro.ui.activity.video.cameralibrary.view;

import android.graphics.Bitmap;

public interface CameraView {

    void resetState(int type);

    void confirmState(int type);

    void showPicture(Bitmap pic, boolean isVertical);

    void playVideo(Bitmap firstFrame, String url);

    void stopVideo();

    void setTip(String tip);

    void startPreviewCallback();

    boolean handlerFoucs(float x, float y);
}
