/* Stand-in for the ByteDance short-drama SDK (com.bytedance.android.dy.sdk), written from the app's calls: a video service, not rebuilt; its layouts are plain empty views and no series can be had. */
package com.bytedance.android.dy.sdk.api.series;

public class SeriesHomeLayoutConfig {
    private SeriesHomeLayoutConfig() {
    }

    public static class Builder {
        public Builder setHideTitle(boolean hide) { return this; }

        public SeriesHomeLayoutConfig build() {
            return new SeriesHomeLayoutConfig();
        }
    }
}
