/*
 * Gives the rounded image view the same skin handling for its background. The attributes are read
 * once at construction, later background resources are passed to the helper, and applySkin lets
 * the helper apply the current skin.
 */
package com.syrenor.mactivepro.libcommon.widget.skin.view;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syrenor.mactivepro.libcommon.widget.skin.help.SkinBackgroundTintHelper;

import skin.support.widget.SkinCompatSupportable;

/** A rounded image view whose background follows the skin. */
public class SkinRoundedImageView extends RoundedImageView implements SkinCompatSupportable {

    private final SkinBackgroundTintHelper skinHelper;

    public SkinRoundedImageView(Context context) {
        this(context, null);
    }

    public SkinRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper = new SkinBackgroundTintHelper(this);
        skinHelper.loadFromAttributes(attrs, 0);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // A call from inside the superclass constructor comes before the helper is assigned, so
        // the check skips the helper then.
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }
}
