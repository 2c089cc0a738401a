/*
 * Lets the caller supply how an ImageView is filled from either a resource id or a URL string.
 */
package com.syrenor.mactivepro.ui.activity.video.listener;

import android.widget.ImageView;

public interface VideoEditFunPicCallback {
    void loadImage(int resId, ImageView imageView);

    void loadImage(String url, ImageView imageView);
}
