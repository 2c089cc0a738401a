/*
 * Displays the fixed sleep explanation layout; it reads no data and its initDatas does nothing.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.sleep;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;

public class SleepExplainActivity extends BaseActivity {

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_sleep_explain;
    }

    @Override
    protected void initDatas() {

    }
}
