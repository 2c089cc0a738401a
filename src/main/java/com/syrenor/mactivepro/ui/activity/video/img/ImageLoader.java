/*
 * Lazily created singleton that holds the GlideLoader and exposes it as ImageLoaderApi through
 * getLoader.
 */
package com.syrenor.mactivepro.ui.activity.video.img;

import android.content.Context;

/**
 * 图片加载器单例，持有具体的加载实现
 */
class ImageLoader {

    private ImageLoaderApi mLoaderInstance;

    public ImageLoader() {
        mLoaderInstance = new GlideLoader();
    }

    public static ImageLoaderApi getLoader() {
        return SingleHolder.mInstance.mLoaderInstance;
    }

    public void init(Context context) {
        mLoaderInstance.init(context.getApplicationContext());
    }

    private static final class SingleHolder {
        /**
         * The holder class is initialised on the first getLoader call, so the JVM creates the
         * instance lazily and once.
         */
        static final ImageLoader mInstance = new ImageLoader();
    }
}
