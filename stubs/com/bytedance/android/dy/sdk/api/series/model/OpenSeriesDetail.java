/* Stand-in for the ByteDance short-drama SDK (com.bytedance.android.dy.sdk), written from the app's calls: a video service, not rebuilt; its layouts are plain empty views and no series can be had. */
package com.bytedance.android.dy.sdk.api.series.model;

import java.util.List;

public class OpenSeriesDetail {
    public static class OpenEpisodeInfo {
        private final long episodeId;
        private final long duration;

        public OpenEpisodeInfo(long episodeId, long duration) {
            this.episodeId = episodeId;
            this.duration = duration;
        }

        public long getEpisodeId() { return episodeId; }

        /** In seconds. */
        public long getDuration() { return duration; }
    }

    private final List<OpenEpisodeInfo> openEpisodeInfo;
    private final int unlockedIndex;

    public OpenSeriesDetail(List<OpenEpisodeInfo> openEpisodeInfo, int unlockedIndex) {
        this.openEpisodeInfo = openEpisodeInfo;
        this.unlockedIndex = unlockedIndex;
    }

    public List<OpenEpisodeInfo> getOpenEpisodeInfo() { return openEpisodeInfo; }

    public int getUnlockedIndex() { return unlockedIndex; }
}
