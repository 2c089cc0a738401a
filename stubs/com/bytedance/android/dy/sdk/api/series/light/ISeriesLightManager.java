/* Stand-in for the ByteDance short-drama SDK (com.bytedance.android.dy.sdk), written from the app's calls: a video service, not rebuilt; its layouts are plain empty views and no series can be had. */
package com.bytedance.android.dy.sdk.api.series.light;

public interface ISeriesLightManager {
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void deliverHiddenChanged(boolean hidden);

    /** @param progress in seconds */
    void seekTo(int progress);
}
