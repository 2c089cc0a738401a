/*
 * Shows the fasting explanation screen; it only supplies its layout, and initDatas sets up
 * nothing.
 */
package com.syrenor.mactivepro.ui.activity;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;

/**
 * 轻断食说明
 */

public class FastingAboutActivity extends BaseActivity {

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_fasting_about;
    }

    @Override
    protected void initDatas() {

    }
}
