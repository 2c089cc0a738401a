/*
 * Shows only its fixed explanation layout; initDatas is empty, so nothing is loaded at runtime.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.ecg;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;

public class EcgExplainActivity extends BaseActivity {
    @Override
    protected void initDatas() {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_ecg_explain;
    }
}
