/*
 * Sets autosize adaptation for activities: layouts scale so the screen height matches a 667 dp
 * design, not its width.
 */
package com.example.basic.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

import me.jessyan.autosize.internal.CustomAdapt;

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
