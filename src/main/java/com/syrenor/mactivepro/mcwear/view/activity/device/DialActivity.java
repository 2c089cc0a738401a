/*
 * Shows the watch-face screen. A market fragment sits in one container, and four tap targets each
 * open a separate face editor.
 */
package com.syrenor.mactivepro.mcwear.view.activity.device;

import android.content.Intent;
import android.os.Bundle;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.ui.activity.DIYDialActivity;
import com.syrenor.mactivepro.ui.activity.DialPhotoCustomActivity;
import com.syrenor.mactivepro.ui.activity.DialVideoCustomActivity;
import com.syrenor.mactivepro.ui.fragment.DialMarkeFragment;

/**
 * The watch-face hub that the Device and Mine tabs open: the face market (DialMarkeFragment) under
 * the entries of the custom faces (picture, photo, video and DIY).
 */
public class DialActivity extends BaseActivity {

    /**
     * The layout must contain fl_dial_market and the four tv_dial_* views that onCreate looks up.
     * If an id is missing, findViewById returns null and setting its listener throws.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_dial;
    }

    /**
     * There is no presenter, because this screen only hosts a fragment and starts activities.
     */
    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the FragmentManager restores the market fragment itself. Replacing it here
        // would swap the restored fragment for a fresh instance and lose its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_dial_market, new DialMarkeFragment()).commit();
        }
        // Listeners are set on every onCreate, restored or not, because the views are new each
        // time. The DIY entry goes through DIYDialActivity.open rather than an explicit Intent.
        findViewById(R.id.tv_dial_custom).setOnClickListener(v ->
                startActivity(new Intent(this, DialCustomActivity.class)));
        findViewById(R.id.tv_dial_photo).setOnClickListener(v ->
                startActivity(new Intent(this, DialPhotoCustomActivity.class)));
        findViewById(R.id.tv_dial_video).setOnClickListener(v ->
                startActivity(new Intent(this, DialVideoCustomActivity.class)));
        findViewById(R.id.tv_dial_diy).setOnClickListener(v -> DIYDialActivity.open(this));
    }
}
