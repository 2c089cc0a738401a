/*
 * Draws the source through a bitmap shader onto a bitmap taken from Glide's pool, first as one
 * rounded rectangle. Plain rectangles are then painted over the top or bottom band to make those
 * corners square again. equals, hashCode and the disk cache key are all built from the same three
 * settings, so Glide treats instances with equal settings as one transformation and caches their
 * output under one key.
 */
package com.syrenor.mactivepro.ui.activity.video.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds a picture's corners by radius pixels; the top or bottom
 * corners stay square when squareTop or squareBottom is set.
 */
public class FilletTransformation extends BitmapTransformation {
    private final int radius;
    private final boolean squareTop;
    private final boolean squareBottom;

    public FilletTransformation(int radius, boolean squareTop, boolean squareBottom) {
        this.radius = radius;
        this.squareTop = squareTop;
        this.squareBottom = squareBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        // The result has the source's own size, and ARGB_8888 gives it an alpha channel so the cut
        // corners can be transparent.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        if (squareTop) {
            // Repaints the top band, radius pixels high, with the same shader, covering the
            // rounded top corners; with radius 20 and h 100 the band is 0..20 and a bottom band
            // would be 80..100. min and max keep a band inside a picture shorter than the radius.
            canvas.drawRect(0, 0, w, Math.min(radius, h), paint);
        }
        if (squareBottom) {
            canvas.drawRect(0, Math.max(0, h - radius), w, h, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FilletTransformation)) return false;
        FilletTransformation other = (FilletTransformation) o;
        return radius == other.radius && squareTop == other.squareTop && squareBottom == other.squareBottom;
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }

    private String key() {
        // Joins the settings, e.g. radius 8 with only the top square gives
        // FilletTransformation8truefalse, so different settings give different keys.
        return "FilletTransformation" + radius + squareTop + squareBottom;
    }
}
