package com.syrenor.mactivepro.ui.activity.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.BLESDKLocalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The font-test screen: Start sends the firmware in the cache through the watch's DFU, shows its
 * progress and, once it has gone through, waits for the watch to come back; with no firmware it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CharacterTestActivityTest {

    @Test
    public void startSendsTheFirmwareAndReportsSuccess() throws Exception {
        BLESDKLocalData.getInstance().setMacAddress("AA:BB:CC:DD:EE:FF");
        CharacterTestActivity activity = Robolectric.buildActivity(CharacterTestActivity.class).setup().get();
        try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "ota.bin"))) {
            out.write(new byte[4096]);
        }
        activity.start(null);
        shadowOf(Looper.getMainLooper()).idle();
        TextView progress = activity.findViewById(R.id.tv_progress);
        assertEquals("固件OTA成功,等待手表开机，升级字体", progress.getText().toString());
    }

    @Test
    public void startWithNoFirmwareClosesTheScreen() {
        BLESDKLocalData.getInstance().setMacAddress("AA:BB:CC:DD:EE:FF");
        CharacterTestActivity activity = Robolectric.buildActivity(CharacterTestActivity.class).setup().get();
        activity.start(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
