/*
 * Contract for the FFmpeg-based video operations, implemented by FFmpegFunc; results reach callers
 * through FFmpegFunCallback.
 */
package com.syrenor.mactivepro.ui.activity.video.lib;

import android.content.Context;

import java.io.Serializable;

/**
 * FFmpeg 功能集
 */
public interface FFmpegFuncApi extends Serializable {

    void init(Context context);

    void crop(Context context, final String inPath, long startTime, long endTime, final String outPath, final int[] crop, final FFmpegFunCallback listener);

    void videoToGif(String path, String outPath, FFmpegFunCallback listener);

    void release();
}
