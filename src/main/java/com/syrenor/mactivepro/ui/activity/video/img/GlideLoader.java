/*
 * Loads images with Glide behind the ImageLoaderApi contract. ImageView loads take their request
 * manager from the view's own context, while Bitmap-target loads and cache clearing use the
 * application context stored by init. Each load builds RequestOptions from the given size,
 * placeholder/error and crop options and caches with DiskCacheStrategy.ALL. mContext is set only
 * in init, so the target loads and clearMemory/clearDisk need init called first.
 */
package com.syrenor.mactivepro.ui.activity.video.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

public class GlideLoader implements ImageLoaderApi {

    /**
     * Application context from init; read by the Bitmap-target loads and both cache-clearing
     * methods.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        // Keeping the application context rather than the caller's avoids holding on to an
        // activity.
        this.mContext = context.getApplicationContext();
    }

    private RequestManager getGlideManager(Context context) {
        return Glide.with(context);
    }

    @Override
    public <T, W extends ImageView> void load(T url, W targetView) {
        // The view's context ties the request to that screen's lifecycle; DiskCacheStrategy.ALL
        // caches both the source data and the resized result.
        getGlideManager(targetView.getContext())
                .load(url)
                .apply(new RequestOptions())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(targetView);
    }

    @Override
    public <T, W extends ImageView> void load(T url, W targetView, ImageSizeOption sizeOption) {
        // override makes Glide decode at the given width and height instead of the view's measured
        // size.
        RequestOptions options = new RequestOptions()
                .override(sizeOption.getResizeWidth(), sizeOption.getResizeHeight());

        getGlideManager(targetView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(options)
                .into(targetView);
    }

    @Override
    public <T, W extends ImageView> void load(T url, W targetView, ImageDefaultOption defaultOption) {
        // The placeholder resource shows while loading and the error resource replaces it if the
        // load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(defaultOption.getPlaceId())
                .error(defaultOption.getErrorId());

        getGlideManager(targetView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(options)
                .into(targetView);
    }

    @Override
    public <T, W extends ImageView> void load(T url, W targetView, ImageSizeOption sizeOption, ImageDefaultOption defaultOption) {
        RequestOptions options = new RequestOptions()
                .override(sizeOption.getResizeWidth(), sizeOption.getResizeHeight())
                .placeholder(defaultOption.getPlaceId())
                .error(defaultOption.getErrorId());

        getGlideManager(targetView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(options)
                .into(targetView);
    }

    @Override
    public <T, W extends ImageView> void load(T url, W targetView, ImageSizeOption sizeOption, ImageDefaultOption defaultOption, ImageCropOption cropOption) {
        // Only a type equal to the circle constant gets circleCrop; any other type falls to
        // rounded corners using the crop option's size as the corner radius.
        if (cropOption.getType() == cropOption.getTYPE_CIRCLE()){
            RequestOptions options = new RequestOptions()
                    .circleCrop()
                    .override(sizeOption.getResizeWidth(), sizeOption.getResizeHeight())
                    .placeholder(defaultOption.getPlaceId())
                    .error(defaultOption.getErrorId());

            getGlideManager(targetView.getContext())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(options)
                    .into(targetView);
        }else {
            RequestOptions options = new RequestOptions()
                    .override(sizeOption.getResizeWidth(), sizeOption.getResizeHeight())
                    .placeholder(defaultOption.getPlaceId())
                    .transform(new RoundedCorners(cropOption.getSize()))
                    .error(defaultOption.getErrorId());

            getGlideManager(targetView.getContext())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(options)
                    .into(targetView);
        }
    }

    @Override
    public <T> void load(T url, Target<Bitmap> target) {
        // asBitmap hands the decoded Bitmap to the target instead of an ImageView; using the
        // application context means no screen's lifecycle cancels it.
        getGlideManager(mContext)
                .asBitmap()
                .load(url)
                .into(target);
    }

    @Override
    public <T> void load(T url, SimpleTarget<Bitmap> target) {
        getGlideManager(mContext)
                .asBitmap()
                .load(url)
                .into(target);
    }

    @Override
    public void clearMemory() {
        // Glide requires clearMemory on the main thread.
        Glide.get(mContext).clearMemory();
    }

    @Override
    public void clearDisk() {
        // Glide requires clearDiskCache off the main thread, so callers must run clearDisk on a
        // background thread.
        Glide.get(mContext).clearDiskCache();
    }

    @Override
    public void pause(Context context) {
        // Pauses only requests owned by the manager for the given context; resume must receive the
        // same context to restart them.
        getGlideManager(context).pauseRequests();
    }

    @Override
    public void resume(Context context) {
        getGlideManager(context).resumeRequests();
    }

}
