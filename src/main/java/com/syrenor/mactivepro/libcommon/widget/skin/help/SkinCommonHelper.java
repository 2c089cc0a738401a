/*
 * Skins a background tint. The color id comes from the top_bg attribute of the CommonTopView
 * styleable or from onSetBackgroundResource. applySkin resolves it from the active skin as a
 * ColorStateList and sets it as the tint of the second view passed in. Attributes and the context
 * come from the CommonTopView, but only that second view is changed.
 */
package com.syrenor.mactivepro.libcommon.widget.skin.help;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.syrenor.mactivepro.libcommon.R;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

public class SkinCommonHelper extends SkinCompatHelper {

    private final CommonTopView mCommonTopView;
    private int mColorId = INVALID_ID;
    private final View mView;


    public SkinCommonHelper(CommonTopView commonTopView,View view) {
        mCommonTopView = commonTopView;
        mView = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = mCommonTopView.getContext().obtainStyledAttributes(attrs, R.styleable.CommonTopView, defStyleAttr, 0);
        try {
            if (a.hasValue(R.styleable.CommonTopView_top_bg)) {
                mColorId = a.getResourceId(R.styleable.CommonTopView_top_bg, INVALID_ID);
            }
        } catch (Exception e) {
            LogUtil.e(e.toString());
        } finally {
            a.recycle();
        }
        applySkin();
    }

    public void onSetBackgroundResource(int resId) {
        // The argument is treated as a color resource id, because applySkin loads it as a
        // ColorStateList, not as a drawable.
        mColorId = resId;
        applySkin();
    }


    @Override
    public void applySkin() {
        mColorId = checkResourceId(mColorId);
        if (mColorId == INVALID_ID) {
            return;
        }

        ColorStateList colorStateList = SkinCompatResources.getColorStateList(mCommonTopView.getContext(), mColorId);
        mView.setBackgroundTintList(colorStateList);



    }
}
