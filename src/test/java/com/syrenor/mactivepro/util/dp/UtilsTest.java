/*
 * Exercises two Utils helpers under Robolectric. The database copy must land byte for byte in the
 * app's external files folder and not in the storage root. installAPK must start an activity
 * carrying the APK MIME type while exposing a file URI is set to crash.
 */
package com.syrenor.mactivepro.util.dp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.StrictMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void theDatabaseCopyStaysInTheAppsOwnFolder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File db = app.getDatabasePath("com.mcwear.njyun.db");
        // getDatabasePath only names the file, so its folder is created first or the write would
        // fail.
        db.getParentFile().mkdirs();
        byte[] records = {1, 2, 3, 4};
        Files.write(db.toPath(), records);

        Utils.TestCopyDataBaseFile();

        assertArrayEquals(records, Files.readAllBytes(new File(app.getExternalFilesDir(null), "com.mcwear.njyun.db").toPath()));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "com.mcwear.njyun.db").exists());
    }

    @Test
    public void anAssetApkGoesToTheInstallerOnAndroid7AndNewer() {
        StrictMode.enableDeathOnFileUriExposure();      // as Android 7 and newer do for the app
        try {
            Utils.installAPK("sport_end_en.mp3");           // the build ships no APK: any asset is copied alike
        } finally {
            // Turned off in finally so the crash-on-file-URI rule does not carry over into the
            // tests that follow.
            StrictMode.disableDeathOnFileUriExposure();
        }
        // Robolectric records started activities instead of running them, and the next one
        // recorded is the install intent.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
