/* Stand-in for the ByteDance short-drama SDK (com.bytedance.android.dy.sdk), written from the app's calls: a video service, not rebuilt; its layouts are plain empty views and no series can be had. */
package com.bytedance.android.dy.sdk.api.series.model;

public class SeriesLightViewConfig {
    private SeriesLightViewConfig() {
    }

    public static class Builder {
        public Builder showLoadingUI(boolean show) { return this; }

        public Builder showPauseUI(boolean show) { return this; }

        public Builder UIListener(com.bytedance.android.dy.sdk.api.series.listener.SeriesLightUIListener listener) { return this; }

        public SeriesLightViewConfig build() {
            return new SeriesLightViewConfig();
        }
    }
}
