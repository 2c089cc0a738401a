/*
 * Swaps a Switch's thumb and track drawables for versions from the active skin. The resource ids
 * come from the android:thumb and android:track attributes of the SkinSwitch styleable.
 * loadFromAttributes stores them and calls applySkin, which reloads each id through
 * SkinCompatResources.
 */
package com.syrenor.mactivepro.libcommon.widget.skin.help;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Switch;

import com.syrenor.mactivepro.libcommon.R;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

public class SkinSwitchHelp extends SkinCompatHelper {

    private final Switch mView;
    /**
     * Thumb and track are handled independently. Each is applied whenever its own id is valid,
     * unlike the helpers here that require every id before doing anything.
     */
    private int mThumbId = INVALID_ID;
    private int mTrackId = INVALID_ID;

    public SkinSwitchHelp(Switch view) {
        this.mView = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = mView.getContext().obtainStyledAttributes(attrs, R.styleable.SkinSwitch, defStyleAttr, 0);
        try {
            if (a.hasValue(R.styleable.SkinSwitch_android_thumb)) {
                mThumbId = a.getResourceId(R.styleable.SkinSwitch_android_thumb, INVALID_ID);
            }
            if (a.hasValue(R.styleable.SkinSwitch_android_track)) {
                mTrackId = a.getResourceId(R.styleable.SkinSwitch_android_track, INVALID_ID);
            }
        } catch (Exception e) {
            // Read errors are only logged, so an attribute that fails to read leaves its id
            // unchanged, and the switch keeps the drawable it already had.
            LogUtil.e(e.toString());
        } finally {
            a.recycle();
        }
        applySkin();
    }

    @Override
    public void applySkin() {
        // The result of checkResourceId replaces the field, so a rejected id is dropped for all
        // later skin changes.
        mThumbId = checkResourceId(mThumbId);
        if (mThumbId != INVALID_ID) {
            Drawable drawable = SkinCompatResources.getDrawable(mView.getContext(), mThumbId);
            mView.setThumbDrawable(drawable);
        }
        mTrackId = checkResourceId(mTrackId);
        if (mTrackId != INVALID_ID) {
            Drawable drawable = SkinCompatResources.getDrawable(mView.getContext(),mTrackId);
            mView.setTrackDrawable(drawable);
        }
    }


}
