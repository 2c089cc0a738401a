/*
 * Abstract, package-private base activity for the photo picker; onCreate only forwards to
 * AppCompatActivity.
 */
package com.syrenor.mactivepro.widget.photopicker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



}
