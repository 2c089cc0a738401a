/*
 * Turns each bitmap Picasso loads into a round image by painting the centred square of the source
 * as a circle onto a new, transparent bitmap of the same side. The source is recycled, so only the
 * result lives on.
 */
package com.syrenor.mactivepro.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/** Picasso: the watch-face preview cut to a circle, as round watches show it */
public class RoundTransform implements Transformation {

    public RoundTransform(Context context) {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // The side is the shorter edge and the crop is centred: a 400×300 source gives size 300
        // and an x offset of (400−300)/2 = 50.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // createBitmap can return the source itself when the crop covers all of it, so the square
        // is recycled only when it is a separate bitmap.
        if (square != source) {
            square.recycle();
        }
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // Picasso puts this key into its cache key, so the round output is cached apart from the
        // plain image.
        return "round";
    }
}
