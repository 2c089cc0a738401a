/*
 * Makes AndroidAutoSize scale this activity by screen height, through its CustomAdapt callbacks,
 * with 667 dp as the design height.
 */
package com.syrenor.mactivepro.libcommon.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * desc   : Activity 用于自定义适配策略
 */
public class CustomAdaptActivity extends AppCompatActivity implements CustomAdapt {
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }
}
