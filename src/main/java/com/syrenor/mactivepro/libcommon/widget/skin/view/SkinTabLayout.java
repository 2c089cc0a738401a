/*
 * Makes the tab bar's background follow the skin by passing the layout attributes and each later
 * background resource to the helper, which applies the skin's version in applySkin.
 */
package com.syrenor.mactivepro.libcommon.widget.skin.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.syrenor.mactivepro.libcommon.widget.skin.help.SkinBackgroundTintHelper;

import skin.support.widget.SkinCompatSupportable;

/** A tab bar whose background follows the skin. */
public class SkinTabLayout extends TabLayout implements SkinCompatSupportable {

    private final SkinBackgroundTintHelper skinHelper;

    public SkinTabLayout(Context context) {
        this(context, null);
    }

    public SkinTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper = new SkinBackgroundTintHelper(this);
        skinHelper.loadFromAttributes(attrs, 0);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // During the superclass constructor the helper is not yet assigned, so background calls
        // made then bypass it.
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
