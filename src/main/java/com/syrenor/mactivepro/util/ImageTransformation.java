/*
 * Builds a Picasso Transformation that rescales each loaded bitmap to the ImageView's current
 * width while keeping its aspect ratio. It recycles the source when a new bitmap replaces it. The
 * width is read at transform time, and createScaledBitmap rejects a width of zero.
 */
package com.syrenor.mactivepro.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

public class ImageTransformation {

    public static Transformation getTransformation(final ImageView imageView) {
        Transformation transformation = new Transformation() {

            @Override
            public Bitmap transform(Bitmap source) {
                int targetWidth = imageView.getWidth();
                double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                // The height follows the source ratio: a 400 by 300 source in an 800-pixel-wide
                // view gives a ratio of 0.75 and a height of 600. The false flag skips bilinear
                // filtering.
                int targetHeight = (int) (targetWidth * aspectRatio);
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                if (result != source) {
                    // Same bitmap is returned if sizes are the same
                    source.recycle();
                }
                return result;
            }

            @Override
            public String key() {
                // This key differs for each view width.
                return "transformation" + " desiredWidth" + imageView.getWidth();
            }
        };
        return transformation;
    }
}
