/*
 * Lets the text view's compound drawables follow the skin. The constructor hands the layout
 * attributes to the helper once, and applySkin has the helper tint the drawables for the current
 * skin.
 */
package com.syrenor.mactivepro.libcommon.widget.skin.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import com.syrenor.mactivepro.libcommon.widget.skin.help.SkinTextViewDrawableTintHelper;

import skin.support.widget.SkinCompatSupportable;

/** A text view whose compound drawables take the skin's tint. */
public class SkinTextView extends AppCompatTextView implements SkinCompatSupportable {

    private final SkinTextViewDrawableTintHelper skinHelper;

    public SkinTextView(Context context) {
        this(context, null);
    }

    public SkinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper = new SkinTextViewDrawableTintHelper(this);
        skinHelper.loadFromAttributes(attrs, 0);
    }

    @Override
    public void applySkin() {
        // The check covers a call made before the constructor assigns the helper.
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }
}
