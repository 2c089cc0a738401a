package com.syrenor.mactivepro.ui.activity.video.utils;

import android.media.MediaMetadataRetriever;

/** What the video file says of itself. */
public class ExtractVideoInfoUtil {
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public ExtractVideoInfoUtil(String path) {
        retriever.setDataSource(path);
    }

    /** the length in ms, as text */
    public String getVideoLength() {
        String length = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        return length == null ? "0" : length;
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception ignored) {
            // released already
        }
    }
}
