/*
 * Keeps a view's background drawable and background tint tied to resource ids so they can be
 * resolved again from the active skin. The ids come from XML attributes or from
 * onSetBackgroundResource. Both paths end in applySkin, which resolves and applies them. The
 * view's padding is captured at the start of applySkin and written back after each change, because
 * a new background can bring its own padding.
 */
package com.syrenor.mactivepro.libcommon.widget.skin.help;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.syrenor.mactivepro.libcommon.R;

import skin.support.content.res.SkinCompatResources;
import skin.support.content.res.SkinCompatVectorResources;
import skin.support.widget.SkinCompatHelper;

public class SkinBackgroundTintHelper extends SkinCompatHelper {

    private final View mView;
    /**
     * INVALID_ID means no background was given, and applySkin then leaves the current background
     * alone.
     */
    private int mBackgroundResId = INVALID_ID;
    private int mBackgroundTintResId = INVALID_ID;

    public SkinBackgroundTintHelper(View view) {
        mView = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = mView.getContext().obtainStyledAttributes(attrs, R.styleable.SkinBackgroundHelper, defStyleAttr, 0);
        try {
            if (a.hasValue(R.styleable.SkinBackgroundHelper_android_background)) {
                mBackgroundResId = a.getResourceId(skin.support.R.styleable.SkinBackgroundHelper_android_background, INVALID_ID);
            }
            if (a.hasValue(R.styleable.SkinBackgroundHelper_android_backgroundTint)) {
                mBackgroundTintResId = a.getResourceId(R.styleable.SkinBackgroundHelper_android_backgroundTint, INVALID_ID);
            }
        } finally {
            a.recycle();
        }
        // Applies the parsed ids immediately instead of waiting for the next skin change.
        applySkin();
    }

    public void onSetBackgroundResource(int resId) {
        mBackgroundResId = resId;
        applySkin();
    }

    @Override
    public void applySkin() {
        int paddingLeft = mView.getPaddingLeft();
        int paddingTop = mView.getPaddingTop();
        int paddingRight = mView.getPaddingRight();
        int paddingBottom = mView.getPaddingBottom();
        // The filtered id is written back, so an id that checkResourceId rejects stays INVALID_ID
        // on every later call.
        mBackgroundResId = checkResourceId(mBackgroundResId);
        if (mBackgroundResId != INVALID_ID) {
            Drawable drawable = SkinCompatVectorResources.getDrawableCompat(mView.getContext(), mBackgroundResId);
            // A null drawable leaves both the old background and the padding untouched.
            if (drawable != null) {
                ViewCompat.setBackground(mView, drawable);
                // setBackground can replace padding with the drawable's own. For example, a view
                // with left padding 16 and a drawable padded by 4 would end at 4, and this line
                // puts 16 back.
                mView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
        }
        mBackgroundTintResId = checkResourceId(mBackgroundTintResId);
        if (mBackgroundTintResId != INVALID_ID) {
            ColorStateList tint = SkinCompatResources.getColorStateList(mView.getContext(), mBackgroundTintResId);
            ViewCompat.setBackgroundTintList(mView, tint);
            // Re-apply the padding read before the background step after changing the tint
            mView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }
}
