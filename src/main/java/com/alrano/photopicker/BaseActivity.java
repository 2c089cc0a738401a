/*
 * Abstract base activity whose onCreate runs the superclass setup, then passes true to
 * StatusBarUtil.setImmersiveStatusBar.
 */
package com.alrano.photopicker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setImmersiveStatusBar(this ,true);
    }
}
