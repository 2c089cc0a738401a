/* Stand-in for the ByteDance short-drama SDK (com.bytedance.android.dy.sdk), written from the app's calls: a video service, not rebuilt; its layouts are plain empty views and no series can be had. */
package com.bytedance.android.dy.sdk.api.feed;

public class FeedLayoutConfig {
    private FeedLayoutConfig() {
    }

    public static class Builder {
        /** The stand-in loads and plays nothing, so these listeners are only kept. */
        public Builder loadListener(Object listener) { return this; }

        public Builder playerListener(Object listener) { return this; }

        public Builder isTeenagerModel(boolean teenager) { return this; }

        public FeedLayoutConfig build() {
            return new FeedLayoutConfig();
        }
    }
}
