/*
 * Gives a FilletButton two colors, taken from the bgcolor_f and bgcolor_press_f attributes and
 * resolved through the active skin. loadFromAttributes stores both resource ids and then calls
 * applySkin. applySkin turns the ids into color ints, hands both to the button and then calls
 * refresh.
 */
package com.syrenor.mactivepro.libcommon.widget.skin.help;

import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.syrenor.mactivepro.libcommon.R;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

public class SkinFilletButtonHelper extends SkinCompatHelper {

    private final FilletButton mFilletButton;
    /**
     * Holds a resource id, not a color value, so the color is looked up again on each applySkin
     * and a skin switch can change it.
     */
    private int mbgColorId = INVALID_ID;
    private int mbgPressColorId = INVALID_ID;


    public SkinFilletButtonHelper(FilletButton filletButton) {
        mFilletButton = filletButton;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = mFilletButton.getContext().obtainStyledAttributes(attrs, R.styleable.FilletButton, defStyleAttr, 0);
        try {
            if (a.hasValue(R.styleable.FilletButton_bgcolor_f)) {
                mbgColorId = a.getResourceId(R.styleable.FilletButton_bgcolor_f, INVALID_ID);
            }

            if (a.hasValue(R.styleable.FilletButton_bgcolor_press_f)) {
                mbgPressColorId = a.getResourceId(R.styleable.FilletButton_bgcolor_press_f, INVALID_ID);
            }
        } catch (Exception e) {
            LogUtil.e(e.toString());
        } finally {
            a.recycle();
        }
        applySkin();
    }


    @Override
    public void applySkin() {
        mbgColorId = checkResourceId(mbgColorId);
        mbgPressColorId = checkResourceId(mbgPressColorId);

        // Both ids are required. If either attribute is missing or rejected, nothing is applied
        // and the button keeps its current colors.
        if (mbgColorId == INVALID_ID || mbgPressColorId == INVALID_ID) {
            return;
        }

        // Each lookup goes through the active skin, so the same id can yield a different int after
        // a skin switch.
        int bgcolor = SkinCompatResources.getColor(mFilletButton.getContext(), mbgColorId);
        int bgcolor_press = SkinCompatResources.getColor(mFilletButton.getContext(), mbgPressColorId);

        mFilletButton.setBackgroundColorId(bgcolor, bgcolor_press);
        mFilletButton.refresh();

    }
}
