/*
 * Opens the background-permission guide and checks that its list has four rows. It then clicks the
 * button in the second row and checks that the screen starts the system's request to ignore
 * battery optimization for this package.
 */
package com.syrenor.mactivepro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J05: the background-permission guide lists its four permissions, and the battery row's button
 * asks the system to leave the app out of battery optimization.
 */
@RunWith(RobolectricTestRunner.class)
public class BgAuthoritySettingActivityTest {

    @Test
    public void theBatteryRowAsksToIgnoreBatteryOptimization() {
        BgAuthoritySettingActivity activity = Robolectric.buildActivity(BgAuthoritySettingActivity.class).setup().get();
        RecyclerView rvHead = activity.findViewById(R.id.rv_head);
        // Rows exist only after a layout pass, so the list is measured and laid out by hand; the
        // 2000-pixel height lets every row be bound.
        rvHead.measure(0, 0);
        rvHead.layout(0, 0, 480, 2000);
        assertEquals(4, rvHead.getAdapter().getItemCount());

        // Position 1 is the battery row.
        rvHead.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_open).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        // The request names the app as a package: URI.
        assertEquals("package:" + activity.getPackageName(), request.getDataString());
    }
}
