/*
 * Applies a skin-resolved tint to a SkinTextView's compound drawables. The id comes from
 * android:drawableTint in the SkinTextViewHelp styleable. loadFromAttributes stores it and calls
 * applySkin, which loads it from the active skin as a ColorStateList.
 */
package com.syrenor.mactivepro.libcommon.widget.skin.help;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import com.syrenor.mactivepro.libcommon.R;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.widget.skin.view.SkinTextView;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

public class SkinTextViewDrawableTintHelper extends SkinCompatHelper {
    /**
     * Stays INVALID_ID until an attribute sets it. With no tint given, applySkin returns early and
     * the drawables keep their own colors.
     */
    private int mResourceId = INVALID_ID;
    private final SkinTextView mView;


    public SkinTextViewDrawableTintHelper(SkinTextView mView) {
        this.mView = mView;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = mView.getContext().obtainStyledAttributes(attrs, R.styleable.SkinTextViewHelp, defStyleAttr, 0);
        try {
            if (a.hasValue(R.styleable.SkinTextViewHelp_android_drawableTint)) {
                mResourceId = a.getResourceId(R.styleable.SkinTextViewHelp_android_drawableTint, INVALID_ID);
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
        mResourceId = checkResourceId(mResourceId);
        if (mResourceId == INVALID_ID) {
            return;
        }

        ColorStateList colorStateList = SkinCompatResources.getColorStateList(mView.getContext(), mResourceId);
        // setCompoundDrawableTintList exists from API 23 (M). On older releases the list is
        // resolved but never applied, so no tint appears there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mView.setCompoundDrawableTintList(colorStateList);
        }

    }
}
