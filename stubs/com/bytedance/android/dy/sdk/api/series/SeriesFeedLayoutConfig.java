/* Stand-in for the ByteDance short-drama SDK (com.bytedance.android.dy.sdk), written from the app's calls: a video service, not rebuilt; its layouts are plain empty views and no series can be had. */
package com.bytedance.android.dy.sdk.api.series;

public class SeriesFeedLayoutConfig {
    private SeriesFeedLayoutConfig() {
    }

    public static class Builder {
        public Builder setSeriesId(long seriesId) { return this; }

        public Builder setCurrentIndex(int index) { return this; }

        public SeriesFeedLayoutConfig build() {
            return new SeriesFeedLayoutConfig();
        }
    }
}
