package com.syrenor.mactivepro.ui.activity.video.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

/**
 * What ImageLoader hands out: loading a picture into a view or target, sized, with a placeholder
 * and error picture, cropped round or with rounded corners, and the loader's cache controls.
 */
public interface ImageLoaderApi {

    void init(Context context);

    <T, W extends ImageView> void load(T url, W targetView);

    <T, W extends ImageView> void load(T url, W targetView, ImageSizeOption sizeOption);

    <T, W extends ImageView> void load(T url, W targetView, ImageDefaultOption defaultOption);

    <T, W extends ImageView> void load(T url, W targetView, ImageSizeOption sizeOption, ImageDefaultOption defaultOption);

    <T, W extends ImageView> void load(T url, W targetView, ImageSizeOption sizeOption, ImageDefaultOption defaultOption, ImageCropOption cropOption);

    <T> void load(T url, Target<Bitmap> target);

    <T> void load(T url, SimpleTarget<Bitmap> target);

    void clearMemory();

    void clearDisk();

    void pause(Context context);

    void resume(Context context);

    /** The size a picture is scaled to. */
    class ImageSizeOption {
        private final int resizeWidth;
        private final int resizeHeight;

        public ImageSizeOption(int resizeWidth, int resizeHeight) {
            this.resizeWidth = resizeWidth;
            this.resizeHeight = resizeHeight;
        }

        public int getResizeWidth() {
            return resizeWidth;
        }

        public int getResizeHeight() {
            return resizeHeight;
        }
    }

    /** The pictures shown while loading and when loading fails. */
    class ImageDefaultOption {
        private final int placeId;
        private final int errorId;

        public ImageDefaultOption(int placeId, int errorId) {
            this.placeId = placeId;
            this.errorId = errorId;
        }

        public int getPlaceId() {
            return placeId;
        }

        public int getErrorId() {
            return errorId;
        }
    }

    /** A round crop (TYPE_CIRCLE), or rounded corners of the given size (any other type). */
    class ImageCropOption {
        private final int TYPE_CIRCLE = 1;
        private final int type;
        private final int size;

        public ImageCropOption(int type, int size) {
            this.type = type;
            this.size = size;
        }

        public int getTYPE_CIRCLE() {
            return TYPE_CIRCLE;
        }

        public int getType() {
            return type;
        }

        public int getSize() {
            return size;
        }
    }
}
