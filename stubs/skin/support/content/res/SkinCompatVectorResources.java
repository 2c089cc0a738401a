// Stand-in for skin-support 4.0.5 (skin.support), written from the app's calls.
package skin.support.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Drawables, vector ones included, as the current skin has them.
 */
public final class SkinCompatVectorResources {

    private SkinCompatVectorResources() {
    }

    public static Drawable getDrawableCompat(Context context, int resId) {
        return AppCompatResources.getDrawable(context, SkinCompatResources.skinnedId(context, resId));
    }
}
