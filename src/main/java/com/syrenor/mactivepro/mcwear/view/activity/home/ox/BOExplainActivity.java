/*
 * Shows the activity_boexplain layout as a static screen; initDatas sets nothing up.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.ox;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;

public class BOExplainActivity extends BaseActivity {

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_boexplain;
    }

    @Override
    protected void initDatas() {

    }
}
