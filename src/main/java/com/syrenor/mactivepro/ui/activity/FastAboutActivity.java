/*
 * Static about page for fasting: it inflates its layout and sets up nothing else.
 */
package com.syrenor.mactivepro.ui.activity;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;

public class FastAboutActivity extends BaseActivity {
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_fast_about;
    }

    @Override
    protected void initDatas() {

    }
}
