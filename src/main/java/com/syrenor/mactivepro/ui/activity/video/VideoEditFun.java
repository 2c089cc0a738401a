package com.syrenor.mactivepro.ui.activity.video;

import android.util.Log;

import com.syrenor.mactivepro.ui.activity.video.listener.VideoEditFunPicCallback;

/** The video editor's settings that its host hands in: how pictures load, and where errors go. */
public class VideoEditFun {
    private static final VideoEditFun INSTANCE = new VideoEditFun();
    private VideoEditFunPicCallback picCallback;

    public static VideoEditFun getInstance() {
        return INSTANCE;
    }

    public void setOnPicCallback(VideoEditFunPicCallback callback) {
        picCallback = callback;
    }

    public void notifyError(String message) {
        Log.e("VideoEditFun", message);
    }
}
