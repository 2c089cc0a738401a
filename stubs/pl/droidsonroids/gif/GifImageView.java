/*
 * Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif 1.2.x; its native decoder
 * cannot load on this host): an ImageView, which shows a GifDrawable set on it like any drawable.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
