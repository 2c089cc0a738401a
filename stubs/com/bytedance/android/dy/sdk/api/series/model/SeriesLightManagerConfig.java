/* Stand-in for the ByteDance short-drama SDK (com.bytedance.android.dy.sdk), written from the app's calls: a video service, not rebuilt; its layouts are plain empty views and no series can be had. */
package com.bytedance.android.dy.sdk.api.series.model;

public class SeriesLightManagerConfig {
    private SeriesLightManagerConfig() {
    }

    public static class Builder {
        public Builder playerListener(com.bytedance.android.dy.sdk.api.series.listener.SeriesLightPlayerListener listener) { return this; }

        public SeriesLightManagerConfig build() {
            return new SeriesLightManagerConfig();
        }
    }
}
