/* Stand-in for the ByteDance short-drama SDK (com.bytedance.android.dy.sdk), written from the app's calls: a video service, not rebuilt; its layouts are plain empty views and no series can be had. */
package com.bytedance.android.dy.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.android.dy.sdk.api.base.VideoCommonCallback;
import com.bytedance.android.dy.sdk.api.feed.FeedLayoutConfig;
import com.bytedance.android.dy.sdk.api.feed.IFeedLayout;
import com.bytedance.android.dy.sdk.api.series.ISeriesFeedLayout;
import com.bytedance.android.dy.sdk.api.series.ISeriesHomeLayout;
import com.bytedance.android.dy.sdk.api.series.SeriesFeedLayoutConfig;
import com.bytedance.android.dy.sdk.api.series.SeriesHomeLayoutConfig;
import com.bytedance.android.dy.sdk.api.series.light.ISeriesLightLayout;
import com.bytedance.android.dy.sdk.api.series.light.ISeriesLightManager;
import com.bytedance.android.dy.sdk.api.series.model.OpenSeriesDetail;
import com.bytedance.android.dy.sdk.api.series.model.SeriesLightManagerConfig;
import com.bytedance.android.dy.sdk.api.series.model.SeriesLightViewConfig;

public class DouYinSDK {
    private static final DouYinSDK INSTANCE = new DouYinSDK();

    public static DouYinSDK getInstance() {
        return INSTANCE;
    }

    /**
     * This stub sets nothing up, unlike the SDK's start, which readies its service.
     */
    public void start() {
    }

    public IFeedLayout createSVideoFeedLayout(Context context, FeedLayoutConfig config) {
        return new PlainLayout(context);
    }

    /** The home page: one column of its parts (header, tabs, series list, footer), all empty. */
    public ISeriesHomeLayout createSeriesHomeLayout(Context context, SeriesHomeLayoutConfig config) {
        PlainLayout layout = new PlainLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        for (int part = 0; part < 4; part++) {
            column.addView(new FrameLayout(context));
        }
        ((FrameLayout) layout.getView()).addView(column);
        return layout;
    }

    public ISeriesFeedLayout createSeriesFeedLayout(Context context, SeriesFeedLayoutConfig config) {
        return new PlainLayout(context);
    }

    /**
     * This stub builds the manager with no context, so getView() on it gives null rather than a
     * view.
     */
    public ISeriesLightManager initSeriesLight(SeriesLightManagerConfig config) {
        return new PlainLayout(null);
    }

    /**
     * The light view likewise has no context, so getView() gives null here.
     */
    public ISeriesLightLayout createSeriesLightView(SeriesLightViewConfig config) {
        return new PlainLayout(null);
    }

    /** No series can be had here. */
    public void getSeriesDetail(long seriesId, int index, int lockIndex, int unlockNum, String uid,
                                VideoCommonCallback<OpenSeriesDetail> callback) {
        // This stub makes no request and always reports failure, posted to the main thread, where
        // the SDK would load the series.
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailed("short dramas are not served here"));
    }

    /** One plain empty view standing for every layout; it plays nothing. */
    private static class PlainLayout implements ISeriesHomeLayout, ISeriesFeedLayout, ISeriesLightManager, ISeriesLightLayout {
        private final Context context;
        private View view;

        PlainLayout(Context context) {
            this.context = context;
        }

        @Override
        public View getView() {
            if (view == null && context != null) view = new FrameLayout(context);
            return view;
        }

        @Override public void onStart() { }

        @Override public void onResume() { }

        @Override public void onPause() { }

        @Override public void onStop() { }

        @Override public void onDestroy() { }

        @Override public void deliverHiddenChanged(boolean hidden) { }

        @Override public boolean onBackPressed() { return false; }

        @Override public void seekTo(int progress) { }

        @Override public void bind(long seriesId, long episodeId, int index) { }

        @Override public void unBind() { }

        @Override public void selected() { }

        @Override public void unSelected() { }

        @Override public void goOnPlay() { }

        @Override public boolean isUserPaused() { return false; }
    }
}
