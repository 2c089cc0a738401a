/*
 * Static facade over ImageLoader.getLoader() that turns plain sizes, resource ids and URLs into
 * loader options. Most methods load a fallback resource when the URL is null or empty, and use the
 * same resource as placeholder and error image. init must run once with a context before
 * loadWithTarget, because that path relies on the stored application context.
 */
package com.syrenor.mactivepro.ui.activity.video.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.syrenor.mactivepro.R;

/**
 * 图片加载管理类
 */
public class ImageManager {

    public static ImageManager getInstance() {
        return SingleHolder.mInstance;
    }

    public void init(Context context) {
        ImageLoader.getLoader().init(context);
    }

    public <T extends ImageView> void loadRoundBySizeDefault(int width, int height, int radius, String url,
                                                             T targetView, int defaultPicId) {
        // TextUtils.isEmpty is true for null or "", so the default resource id is loaded instead;
        // the crop option with type 2 and the radius goes to GlideLoader's five-argument load,
        // which chooses circle or rounded corners by type.
        ImageLoader.getLoader().load(TextUtils.isEmpty(url) ? defaultPicId : url,
                targetView, new ImageLoaderApi.ImageSizeOption(width, height),
                new ImageLoaderApi.ImageDefaultOption(defaultPicId, defaultPicId),
                new ImageLoaderApi.ImageCropOption(2, radius));
    }

    public <T extends ImageView> void loadNormalPic(String url, T targetView) {
        // No fallback here: a null or empty URL goes straight to Glide, and there are no size or
        // placeholder options.
        ImageLoader.getLoader().load(url, targetView);
    }

    public <T extends ImageView> void loadNormalPicBySize(int imgSize,String url, T targetView) {
        // Loads a square image of imgSize by imgSize, for example 120 gives 120x120, and uses the
        // launcher icon as fallback, placeholder and error image.
        ImageLoader.getLoader().load(TextUtils.isEmpty(url) ? R.mipmap.ic_launcher : url, targetView,
                new ImageLoaderApi.ImageSizeOption(imgSize,imgSize),
                new ImageLoaderApi.ImageDefaultOption(R.mipmap.ic_launcher,R.mipmap.ic_launcher));
    }

    public <T extends ImageView> void loadNormalPicBySize(int width, int height, String url, T targetView,
                                                          int defaultPicResId) {
        ImageLoader.getLoader().load(TextUtils.isEmpty(url) ? defaultPicResId : url, targetView,
                new ImageLoaderApi.ImageSizeOption(width, height),
                new ImageLoaderApi.ImageDefaultOption(defaultPicResId, defaultPicResId));
    }

    public <T extends ImageView> void loadLocalPic(int localResId, T targetView) {
        // A resource id goes through the generic load, so Glide loads the local drawable without
        // resizing.
        ImageLoader.getLoader().load(localResId, targetView);
    }

    public <T> void loadWithTarget(T url, SimpleTarget<Bitmap> target) {
        // Goes to the SimpleTarget overload, which uses the application context set by init.
        ImageLoader.getLoader().load(url, target);
    }

    private static class SingleHolder {
        static ImageManager mInstance = new ImageManager();
    }
}
