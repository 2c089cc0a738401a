/*
 * Plugs Glide into the banner library: each banner path, of any type Glide accepts, is loaded into
 * its ImageView with a 10 dp corner transformation converted to pixels.
 */
package com.syrenor.mactivepro.ui.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.widget.RoundedCorners2;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).apply(RequestOptions.bitmapTransform(new RoundedCorners2(Utils.dp2px(context,10.0F), true))).into(imageView);
    }
}
