/* Stand-in for the ByteDance short-drama SDK (com.bytedance.android.dy.sdk), written from the app's calls: a video service, not rebuilt; its layouts are plain empty views and no series can be had. */
package com.bytedance.android.dy.sdk.api.series.light;

import android.view.View;

public interface ISeriesLightLayout {
    View getView();

    void bind(long seriesId, long episodeId, int index);

    void unBind();

    void selected();

    void unSelected();

    void goOnPlay();

    boolean isUserPaused();
}
