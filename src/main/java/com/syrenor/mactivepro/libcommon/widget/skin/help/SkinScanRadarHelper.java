/*
 * Gives a ScanRadar three colors, read as resource ids from the scanRadarStartColor,
 * scanRadarMidColor and scanRadarEndColor attributes and resolved against the active skin.
 * loadFromAttributes fills the id fields and then calls applySkin. applySkin filters the ids,
 * resolves each one to a color int and passes all three to the radar in start, mid, end order.
 */
package com.syrenor.mactivepro.libcommon.widget.skin.help;

import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.syrenor.mactivepro.libcommon.R;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.widget.ScanRadar;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

public class SkinScanRadarHelper extends SkinCompatHelper {

    private final ScanRadar mScanRadar;
    private int mStartColorId = INVALID_ID;
    private int  mMidColorId= INVALID_ID;
    private int  mEndColorId= INVALID_ID;


    public SkinScanRadarHelper(ScanRadar scanRadar) {
        mScanRadar = scanRadar;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = mScanRadar.getContext().obtainStyledAttributes(attrs, R.styleable.ScanRadar, defStyleAttr, 0);
        try {
            if (a.hasValue(R.styleable.ScanRadar_scanRadarStartColor)) {
                mStartColorId = a.getResourceId(R.styleable.ScanRadar_scanRadarStartColor, INVALID_ID);
            }
            if (a.hasValue(R.styleable.ScanRadar_scanRadarMidColor)) {
                mMidColorId = a.getResourceId(R.styleable.ScanRadar_scanRadarMidColor, INVALID_ID);
            }
            if (a.hasValue(R.styleable.ScanRadar_scanRadarEndColor)) {
                mEndColorId = a.getResourceId(R.styleable.ScanRadar_scanRadarEndColor, INVALID_ID);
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
        mStartColorId = checkResourceId(mStartColorId);
        mMidColorId = checkResourceId(mMidColorId);
        mEndColorId = checkResourceId(mEndColorId);
        // All three colors are needed. A single missing id, such as no mid color in the XML, skips
        // the whole update.
        if (mStartColorId == INVALID_ID ||  mMidColorId == INVALID_ID ||  mEndColorId == INVALID_ID  ) {
            return;
        }

        int startColor = SkinCompatResources.getColor(mScanRadar.getContext(), mStartColorId);
        int midColor = SkinCompatResources.getColor(mScanRadar.getContext(), mMidColorId);
        int endColor = SkinCompatResources.getColor(mScanRadar.getContext(), mEndColorId);

        // All three resolved values go in one call, so the radar is never handed a mix of old-skin
        // and new-skin colors.
        mScanRadar.setBackgroundColorId(startColor, midColor,endColor);



    }
}
