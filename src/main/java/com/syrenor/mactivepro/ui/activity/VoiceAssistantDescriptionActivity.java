/*
 * Shows a fixed voice assistant description screen: the base activity inflates the layout returned
 * by getContentViewId, and there is no presenter or other logic.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;

public class VoiceAssistantDescriptionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds an explicit intent with no extras, so callers pass nothing but a context.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context,VoiceAssistantDescriptionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_voice_assistant_description;
    }


}
