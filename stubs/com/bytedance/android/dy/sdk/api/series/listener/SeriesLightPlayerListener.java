/* Stand-in for the ByteDance short-drama SDK (com.bytedance.android.dy.sdk), written from the app's calls: a video service, not rebuilt; its layouts are plain empty views and no series can be had. */
package com.bytedance.android.dy.sdk.api.series.listener;

import java.util.Map;

public interface SeriesLightPlayerListener {
    void onPlayerStart(long seriesId, long episodeId, Map<String, Object> extra);

    void onPlayerStop(long seriesId, long episodeId, Map<String, Object> extra);

    void onPlayerResume(long seriesId, long episodeId, Map<String, Object> extra);

    void onPlayerPause(long seriesId, long episodeId, Map<String, Object> extra);

    void onPlayerComplete(long seriesId, long episodeId, Map<String, Object> extra);

    void onPlayerRestart(long seriesId, long episodeId, Map<String, Object> extra);

    void onPlayerProgress(long seriesId, long episodeId, int progress, Map<String, Object> extra);
}
