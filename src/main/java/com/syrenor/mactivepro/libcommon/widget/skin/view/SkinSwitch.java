/*
 * Hands the switch's skin handling to its helper. The constructor loads the skinned attributes
 * from the layout, and each applySkin call has the helper reapply them for the current skin.
 */
package com.syrenor.mactivepro.libcommon.widget.skin.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.Switch;
import com.syrenor.mactivepro.libcommon.widget.skin.help.SkinSwitchHelp;

import skin.support.widget.SkinCompatSupportable;

/** A switch whose thumb and track follow the skin. */
public class SkinSwitch extends Switch implements SkinCompatSupportable {

    private final SkinSwitchHelp skinHelper;

    public SkinSwitch(Context context) {
        this(context, null);
    }

    public SkinSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper = new SkinSwitchHelp(this);
        skinHelper.loadFromAttributes(attrs, 0);
    }

    @Override
    public void applySkin() {
        // skinHelper can be null only while the superclass constructor runs, before the
        // assignment.
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }
}
