/*
 * A Glide bitmap transformation that can first center-crop the picture to the requested size. It
 * then paints the picture into a pooled ARGB_8888 bitmap through a clamped shader, clipped to a
 * rounded rectangle. equals, hashCode and updateDiskCacheKey all derive from radius and centerCrop
 * plus a fixed ID. Glide therefore treats instances with equal values as the same transformation
 * when it caches in memory and on disk.
 */
package com.syrenor.mactivepro.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** Glide: the picture with rounded corners of the radius given, cropped to fill first when asked */
public class RoundedCorners2 extends BitmapTransformation {

    private static final String ID = "com.syrenor.mactivepro.widget.RoundedCorners2";

    private final int radius;
    private final boolean centerCrop;

    public RoundedCorners2(int radius, boolean centerCrop) {
        this.radius = radius;
        this.centerCrop = centerCrop;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Without cropping, the result keeps the source's own size rather than outWidth by
        // outHeight.
        Bitmap source = centerCrop ? TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight) : toTransform;
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCorners2 && ((RoundedCorners2) o).radius == radius
                && ((RoundedCorners2) o).centerCrop == centerCrop;
    }

    @Override
    public int hashCode() {
        // The flag gives odd sums and the doubled radius gives even ones, so the pairs never
        // collide. Radius 8 gives 16 without crop and 17 with crop.
        return ID.hashCode() * 31 + radius * 2 + (centerCrop ? 1 : 0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Four big-endian bytes of radius, then one flag byte, five in all, so the disk key
        // changes whenever either value does.
        messageDigest.update(ByteBuffer.allocate(5).putInt(radius).put((byte) (centerCrop ? 1 : 0)).array());
    }
}
