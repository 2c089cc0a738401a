/*
 * Shows the activity_fasting_instructions layout as a static screen, since initDatas loads and
 * binds nothing.
 */
package com.syrenor.mactivepro.ui.activity;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;

public class FastingInstructionsActivity extends BaseActivity{


    @Override
    protected void initDatas() {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_fasting_instructions;
    }
}
